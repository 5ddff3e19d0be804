// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// The dao of one entity class: SQL built from its TableConfig, values bound by the config.
package com.wangjie.rapidorm.core.dao;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.d.c.b_2;
import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.generate.builder.DeleteBuilder;
import com.wangjie.rapidorm.core.generate.builder.QueryBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class BaseDaoImpl<T> implements BaseDao<T> {
    protected final Class<T> clazz;
    protected final DatabaseProcessor databaseProcessor;

    public BaseDaoImpl(Class<T> clazz, DatabaseProcessor databaseProcessor) {
        this.clazz = clazz;
        this.databaseProcessor = databaseProcessor;
    }

    @SuppressWarnings("unchecked")
    public TableConfig<T> getTableConfig() {
        return databaseProcessor.getTableConfig(clazz);
    }

    public RapidORMSQLiteDatabaseDelegate getDb() {
        return databaseProcessor.getDb();
    }

    private String table() {
        return "`" + getTableConfig().getTableName() + "`";
    }

    private static String columns(List<a_2> columns, String each, String separator) {
        StringBuilder sb = new StringBuilder();
        for (a_2 column : columns) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(each.replace("%s", column.getColumnName()));
        }
        return sb.toString();
    }

    private String pkWhere() {
        return " WHERE " + columns(getTableConfig().getPkColumnConfigs(), "`%s` = ?", " AND ");
    }

    @Override
    public void insert(T model) throws Exception {
        TableConfig<T> config = getTableConfig();
        b_2 statement = getDb().compileStatement("INSERT INTO " + table() + " ("
                + columns(config.getAllColumnConfigs(), "`%s`", ",") + ") VALUES ("
                + columns(config.getAllColumnConfigs(), "?", ",") + ")");
        config.bindInsertArgs(model, statement, 0);
        statement.getStatement().executeInsert();
    }

    @Override
    public void update(T model) throws Exception {
        TableConfig<T> config = getTableConfig();
        b_2 statement = getDb().compileStatement("UPDATE " + table() + " SET "
                + columns(config.getNoPkColumnConfigs(), "`%s` = ?", ",") + pkWhere());
        config.bindPkArgs(model, statement, config.bindUpdateArgs(model, statement, 0));
        statement.getStatement().executeUpdateDelete();
    }

    @Override
    public void delete(T model) throws Exception {
        b_2 statement = getDb().compileStatement("DELETE FROM " + table() + pkWhere());
        getTableConfig().bindPkArgs(model, statement, 0);
        statement.getStatement().executeUpdateDelete();
    }

    @Override
    public boolean isExist(T model) throws Exception {
        if (getTableConfig().getPkColumnConfigs().isEmpty()) {
            return false;
        }
        b_2 statement = getDb().compileStatement("SELECT COUNT(*) FROM " + table() + pkWhere());
        getTableConfig().bindPkArgs(model, statement, 0);
        return statement.getStatement().simpleQueryForLong() > 0;
    }

    @Override
    public void insertOrUpdate(T model) throws Exception {
        if (isExist(model)) {
            update(model);
        } else {
            insert(model);
        }
    }

    @Override
    public void insertOrUpdate(Collection<T> models) throws Exception {
        for (T model : models) {
            insertOrUpdate(model);
        }
    }

    @Override
    @SafeVarargs
    public final void insertOrUpdate(T... models) throws Exception {
        insertOrUpdate(Arrays.asList(models));
    }

    @Override
    public void insertOrUpdateInTx(Collection<T> models) throws Exception {
        RapidORMSQLiteDatabaseDelegate db = getDb();
        db.beginTransaction();
        try {
            insertOrUpdate(models);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    @Override
    @SafeVarargs
    public final void insertOrUpdateInTx(T... models) throws Exception {
        insertOrUpdateInTx(Arrays.asList(models));
    }

    @Override
    public List<T> queryAll() throws Exception {
        return queryBuilder().query();
    }

    @Override
    public List<T> rawQuery(String sql, String[] selectionArgs) throws Exception {
        List<T> result = new ArrayList<>();
        try (Cursor cursor = getDb().rawQuery(sql, selectionArgs)) {
            while (cursor.moveToNext()) {
                result.add(getTableConfig().parseFromCursor(cursor));
            }
        }
        return result;
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        return new QueryBuilder<>(this);
    }

    @Override
    public DeleteBuilder<T> deleteBuilder() {
        return new DeleteBuilder<>(this);
    }
}
