package com.dalsaria.remotecontroller.provider.dal.db.dao;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

/**
 * The RapidORM dao of one table, as XBaseDao.
 */
public class XBaseDaoImpl<T> extends BaseDaoImpl<T> implements XBaseDao<T> {

    public XBaseDaoImpl(Class<T> clazz, DatabaseProcessor databaseProcessor) {
        super(clazz, databaseProcessor);
    }
}
