package com.dalsaria.remotecontroller.provider.dal.dao;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.dao.BaseDaoImpl;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;

import java.util.List;

/**
 * The table access the app's daos build on, over a RapidORM dao of the entity's table.
 */
public class BaseDao<T> implements EntityDao<T> {

    private final BaseDaoImpl<T> dao;

    public BaseDao(Class<T> entityClass, DatabaseProcessor databaseProcessor) {
        dao = new BaseDaoImpl<>(entityClass, databaseProcessor);
    }

    /**
     * Inserts the row, or updates it when its key exists.
     */
    @Override
    public void insertOrUpdate(T entity) throws Exception {
        dao.insertOrUpdate(entity);
    }

    /**
     * True when a row with the entity's key exists.
     */
    public boolean isExist(T entity) throws Exception {
        return dao.isExist(entity);
    }

    /**
     * Deletes the entity's row.
     */
    public void deleteRow(T entity) throws Exception {
        dao.delete(entity);
    }

    /**
     * Rows of a raw query.
     */
    public List<T> rawQuery(String sql, String[] selectionArgs) throws Exception {
        return dao.rawQuery(sql, selectionArgs);
    }

    public QueryBuilder<T> queryBuilder() {
        return dao.queryBuilder();
    }

    public DeleteBuilder<T> deleteBuilder() {
        return dao.deleteBuilder();
    }
}
