package com.dalsaria.remotecontroller.provider.dal.dao;

/**
 * 绑定 com.ralrerix.ralrerix_base_provider 实体管理器
 */

public class RalrerixBaseDao<T> extends BaseDao<T> {

    private static final String TAG = RalrerixBaseDao.class.getSimpleName();

    /**
     * Binds to the ralrerix_base_provider manager, not the one DbManager sets up.
     */
    public RalrerixBaseDao(Class<T> entityClass) {
        super(entityClass, com.wangjie.rapidorm.core.connection.RapidORMManager.getInstance().getDatabaseProcessor("com.ralrerix.ralrerix_base_provider"));
    }
}
