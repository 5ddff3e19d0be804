/*
 * Generic DAO base tied to the processor registered under its own fixed symbol, not the factory's,
 * so it reaches a different connection.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao;

import com.wangjie.rapidorm.core.connection.RapidORMManager;

public class XUserBaseDaoImpl<T> extends XBaseDaoImpl<T> {
    private static final String TAG = XUserBaseDaoImpl.class.getSimpleName();

    public XUserBaseDaoImpl(Class<T> clazz) {
        super(clazz, RapidORMManager.getInstance().getDatabaseProcessor("com.ralrerix.ralrerix_base_provider"));
    }
}
