// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// The base of the generated *_RORM table configs: the table's columns, its CREATE statement, how an
// entity binds to INSERT/UPDATE/WHERE-pk statements and how a row becomes an entity.
package com.wangjie.rapidorm.core.config;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.c.d.c.b_2;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableConfig<T> {
    protected final Class<T> tableClazz;
    protected String tableName;
    protected final List<a_2> allColumnConfigs = new ArrayList<>();
    protected final List<a_2> pkColumnConfigs = new ArrayList<>();
    protected final List<a_2> noPkColumnConfigs = new ArrayList<>();
    protected final Map<String, a_2> allFieldColumnConfigMapper = new HashMap<>();

    public TableConfig(Class<T> tableClazz) {
        this.tableClazz = tableClazz;
        parseAllConfigs();
    }

    protected abstract void parseAllConfigs();

    /** Only the name is kept: each *_RORM config lists its key columns and writes its own CREATE statement. */
    protected a_2 buildColumnConfig(String columnName, boolean autoincrement, boolean notNull, String defaultValue,
                                    boolean unique, boolean uniqueCombo, boolean index, boolean primaryKey, String dbType) {
        return new a_2(columnName);
    }

    public abstract void createTable(RapidORMSQLiteDatabaseDelegate database, boolean ifNotExists) throws Exception;

    /** Each bind method binds from startIndex + 1 on and returns the last index it used. */
    public abstract int bindInsertArgs(T o, b_2 statement, int startIndex);

    public abstract int bindUpdateArgs(T o, b_2 statement, int startIndex);

    public abstract int bindPkArgs(T o, b_2 statement, int startIndex);

    public abstract T parseFromCursor(Cursor cursor);

    public String getTableName() {
        return tableName;
    }

    public List<a_2> getAllColumnConfigs() {
        return allColumnConfigs;
    }

    public List<a_2> getPkColumnConfigs() {
        return pkColumnConfigs;
    }

    public List<a_2> getNoPkColumnConfigs() {
        return noPkColumnConfigs;
    }
}
