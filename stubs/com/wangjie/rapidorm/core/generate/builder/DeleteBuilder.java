// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// DELETE FROM the dao's table [WHERE ...].
package com.wangjie.rapidorm.core.generate.builder;

import com.wangjie.rapidorm.core.dao.BaseDaoImpl;

public class DeleteBuilder<T> {
    private final BaseDaoImpl<T> dao;
    private Where where;

    public DeleteBuilder(BaseDaoImpl<T> dao) {
        this.dao = dao;
    }

    public DeleteBuilder<T> setWhere(Where where) {
        this.where = where;
        return this;
    }

    public void delete() throws Exception {
        String sql = "DELETE FROM `" + dao.getTableConfig().getTableName() + "`";
        if (where == null) {
            dao.getDb().execSQL(sql);
        } else {
            android.database.sqlite.SQLiteStatement statement = dao.getDb().compileStatement(sql + " WHERE " + where.sql).getStatement();
            statement.bindAllArgsAsStrings(where.args);
            statement.executeUpdateDelete();
        }
    }
}
