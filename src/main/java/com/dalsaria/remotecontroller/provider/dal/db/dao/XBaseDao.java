/*
 * Restates the insert-or-update, existence-check and in-transaction methods of BaseDao, each able
 * to throw Exception, so the project's DAO contracts can extend one shared base.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao;

import com.wangjie.rapidorm.core.dao.BaseDao;

import java.util.Collection;

/**
 * 重写BaseDao
 */

public interface XBaseDao<T> extends BaseDao<T> {
    @Override
    void insertOrUpdate(T model) throws Exception;

    @Override
    void insertOrUpdate(Collection<T> models) throws Exception;

    @Override
    void insertOrUpdate(T... models) throws Exception;

    @Override
    void insertOrUpdateInTx(Collection<T> models) throws Exception;

    @Override
    boolean isExist(T model) throws Exception;

    @Override
    void insertOrUpdateInTx(T... models) throws Exception;
}
