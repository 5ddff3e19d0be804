/*
 * Generic DAO base tied to the database processor registered under
 * RemoteControllerDatabaseFactory's symbol.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao;

import com.wangjie.rapidorm.core.connection.RapidORMManager;

public class XUploadApkBaseDaoImpl<T> extends XBaseDaoImpl<T> {
    private static final String TAG = XUploadApkBaseDaoImpl.class.getSimpleName();

    public XUploadApkBaseDaoImpl(Class<T> clazz) {
        // The processor is looked up once, when the DAO is constructed.
        super(clazz, RapidORMManager.getInstance().getDatabaseProcessor(RemoteControllerDatabaseFactory.SYMBOL_DATABASE_LAUNCHER));
    }
}
