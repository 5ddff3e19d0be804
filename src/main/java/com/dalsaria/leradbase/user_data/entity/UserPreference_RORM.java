/*
 * Maps UserPreference to a two-column SQLite table named UserPreference, holding a TEXT key that
 * is the primary key and a TEXT value. It follows the same pattern as ChildInfo_RORM:
 * parseAllConfigs registers the columns, the bind methods fill numbered statement slots and return
 * the last one used, parseFromCursor rebuilds an object from a row, and createTable issues the
 * DDL.
 */
package com.dalsaria.leradbase.user_data.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.core.config.TableConfig;

public class UserPreference_RORM extends TableConfig<UserPreference> {

    public static final String KEY = "key";

    public static final String VALUE = "value";

    public UserPreference_RORM() {

        super(UserPreference.class);
    }

    @Override
    protected void parseAllConfigs() {

        this.tableName = "UserPreference";

        // Only key goes into pkColumnConfigs; value is the single non-key column.
        a_2 key_ColumnConfig = buildColumnConfig("key", false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(key_ColumnConfig);
        allFieldColumnConfigMapper.put("key", key_ColumnConfig);
        pkColumnConfigs.add(key_ColumnConfig);

        a_2 value_ColumnConfig = buildColumnConfig("value", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(value_ColumnConfig);
        allFieldColumnConfigMapper.put("value", value_ColumnConfig);
        noPkColumnConfigs.add(value_ColumnConfig);
    }

    /**
     * Fills key then value into startIndex+1 and startIndex+2; from 0 it fills 1 and 2 and returns
     * 2.
     */
    @Override
    public int bindInsertArgs(UserPreference o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        int index = startIndex + 1;
        if (o.key == null) {
            statement.a(index);
        } else {
            statement.a(index, o.key);
        }

        index++;
        if (o.value == null) {
            statement.a(index);
        } else {
            statement.a(index, o.value);
        }

        return index;
    }

    /**
     * Binds only value, into startIndex+1, so an update from 0 returns 1, and bindPkArgs from 1
     * would then place key in slot 2.
     */
    @Override
    public int bindUpdateArgs(UserPreference o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        int index = startIndex;
        index++;
        if (o.value == null) {
            statement.a(index);
        } else {
            statement.a(index, o.value);
        }

        return index;
    }

    @Override
    public int bindPkArgs(UserPreference o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        int index = startIndex + 1;
        if (o.key == null) {
            statement.a(index);
        } else {
            statement.a(index, o.key);
        }

        return index;
    }

    @Override
    public UserPreference parseFromCursor(Cursor cursor) {

        UserPreference o = new UserPreference();

        // A missing column (-1) or a NULL leaves the field null.
        int columnIndex_key = cursor.getColumnIndex("key");
        if (-1 != columnIndex_key) {
            o.key = (cursor.isNull(columnIndex_key) ? null : cursor.getString(columnIndex_key));
        }

        int columnIndex_value = cursor.getColumnIndex("value");
        if (-1 != columnIndex_value) {
            o.value = (cursor.isNull(columnIndex_value) ? null : cursor.getString(columnIndex_value));
        }

        return o;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate database, boolean ifNotExist) throws Exception {

        // IF NOT EXISTS is added only when ifNotExist is true.
        database.execSQL("CREATE TABLE " + (ifNotExist ? "IF NOT EXISTS " : "") + "`UserPreference` ( " + "\n" + "`key` TEXT PRIMARY KEY ,\n`value` TEXT);");
    }
}
