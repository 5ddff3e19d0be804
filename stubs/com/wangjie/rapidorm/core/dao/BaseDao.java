// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// The operations a table's dao offers.
package com.wangjie.rapidorm.core.dao;

import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;

import java.util.Collection;
import java.util.List;

public interface BaseDao<T> {
    void insert(T model) throws Exception;

    void update(T model) throws Exception;

    void delete(T model) throws Exception;

    void insertOrUpdate(T model) throws Exception;

    void insertOrUpdate(Collection<T> models) throws Exception;

    void insertOrUpdate(T... models) throws Exception;

    void insertOrUpdateInTx(Collection<T> models) throws Exception;

    void insertOrUpdateInTx(T... models) throws Exception;

    boolean isExist(T model) throws Exception;

    List<T> queryAll() throws Exception;

    List<T> rawQuery(String sql, String[] selectionArgs) throws Exception;

    QueryBuilder<T> queryBuilder();

    DeleteBuilder<T> deleteBuilder();
}
