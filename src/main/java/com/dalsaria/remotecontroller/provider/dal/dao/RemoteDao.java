/*
 * Binds a generic DAO to the RapidORM processor named "com.dalsaria.remotecontroller", the same
 * name DbManager resets its open helper on.
 */
package com.dalsaria.remotecontroller.provider.dal.dao;

/**
 * 绑定 com.dalsaria.remotecontroller 实体管理器
 */

public class RemoteDao<T> extends BaseDao<T> {

    private static final String TAG = RemoteDao.class.getSimpleName();

    public RemoteDao(Class<T> entityClass) {
        super(entityClass, com.wangjie.rapidorm.core.connection.RapidORMManager.getInstance().getDatabaseProcessor("com.dalsaria.remotecontroller"));
    }
}
