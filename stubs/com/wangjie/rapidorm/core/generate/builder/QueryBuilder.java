// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// SELECT * FROM the dao's table [WHERE ...].
package com.wangjie.rapidorm.core.generate.builder;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

import java.util.List;

public class QueryBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private Where where;

    public QueryBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public QueryBuilder<T> setWhere(Where where) {
        this.where = where;
        return this;
    }

    public List<T> query() throws Exception {
        String sql = "SELECT * FROM `" + dao.getTableConfig().getTableName() + "`";
        return where == null ? dao.rawQuery(sql, null) : dao.rawQuery(sql + " WHERE " + where.sql, where.args);
    }

    /** The first row, or null when none matches. */
    public T queryFirst() throws Exception {
        List<T> list = query();
        return list.isEmpty() ? null : list.get(0);
    }
}
