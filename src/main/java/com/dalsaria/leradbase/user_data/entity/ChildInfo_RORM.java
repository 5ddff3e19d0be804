/*
 * Maps ChildInfo to the SQLite table child_info. parseAllConfigs registers one column config per
 * field, with key as the sole primary key and the other nine as non-key columns. The bind methods
 * write fields into numbered statement slots, parseFromCursor builds a ChildInfo back from a row,
 * and createTable issues the matching CREATE TABLE. The bind methods read ChildInfo's
 * package-private fields directly, so nulls are written as nulls rather than as the getter
 * fallbacks. Each bind method returns the last slot it filled, so a caller can pass that value as
 * the next startIndex.
 */
package com.dalsaria.leradbase.user_data.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.core.config.TableConfig;

public class ChildInfo_RORM extends TableConfig<ChildInfo> {

    /**
     * Column-name constants, equal to the names used in parseAllConfigs, parseFromCursor and
     * createTable.
     */
    public static final String KEY = "key";

    public static final String SEX = "sex";

    public static final String PASSWORD = "password";

    public static final String BIRTHDAY = "birthday";

    public static final String AGE = "age";

    public static final String INFO = "info";

    public static final String BG = "bg";

    public static final String LAUNCHERMODE = "launcherMode";

    public static final String PLAYLIMITTIME = "playLimitTime";

    public static final String SLEEPTIME = "sleepTime";

    public ChildInfo_RORM() {

        super(ChildInfo.class);
    }

    @Override
    protected void parseAllConfigs() {

        // Same name as the table created in createTable.
        this.tableName = "child_info";

        // The key config differs from the others only in its eighth argument, true here, and it is
        // the one config added to pkColumnConfigs instead of noPkColumnConfigs.
        a_2 key_ColumnConfig = buildColumnConfig("key", false, false, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(key_ColumnConfig);
        allFieldColumnConfigMapper.put("key", key_ColumnConfig);
        pkColumnConfigs.add(key_ColumnConfig);

        // Each non-key column is added to allColumnConfigs, to the field-name map and to
        // noPkColumnConfigs, in the same order in which the bind methods fill slots.
        a_2 sex_ColumnConfig = buildColumnConfig("sex", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(sex_ColumnConfig);
        allFieldColumnConfigMapper.put("sex", sex_ColumnConfig);
        noPkColumnConfigs.add(sex_ColumnConfig);

        a_2 password_ColumnConfig = buildColumnConfig("password", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(password_ColumnConfig);
        allFieldColumnConfigMapper.put("password", password_ColumnConfig);
        noPkColumnConfigs.add(password_ColumnConfig);

        a_2 birthday_ColumnConfig = buildColumnConfig("birthday", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(birthday_ColumnConfig);
        allFieldColumnConfigMapper.put("birthday", birthday_ColumnConfig);
        noPkColumnConfigs.add(birthday_ColumnConfig);

        a_2 age_ColumnConfig = buildColumnConfig("age", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(age_ColumnConfig);
        allFieldColumnConfigMapper.put("age", age_ColumnConfig);
        noPkColumnConfigs.add(age_ColumnConfig);

        a_2 info_ColumnConfig = buildColumnConfig("info", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(info_ColumnConfig);
        allFieldColumnConfigMapper.put("info", info_ColumnConfig);
        noPkColumnConfigs.add(info_ColumnConfig);

        a_2 bg_ColumnConfig = buildColumnConfig("bg", false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(bg_ColumnConfig);
        allFieldColumnConfigMapper.put("bg", bg_ColumnConfig);
        noPkColumnConfigs.add(bg_ColumnConfig);

        a_2 launcherMode_ColumnConfig = buildColumnConfig("launcherMode", false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(launcherMode_ColumnConfig);
        allFieldColumnConfigMapper.put("launcherMode", launcherMode_ColumnConfig);
        noPkColumnConfigs.add(launcherMode_ColumnConfig);

        // Declared as LONG, which SQLite gives NUMERIC affinity; the same type string appears in
        // createTable.
        a_2 playLimitTime_ColumnConfig = buildColumnConfig("playLimitTime", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(playLimitTime_ColumnConfig);
        allFieldColumnConfigMapper.put("playLimitTime", playLimitTime_ColumnConfig);
        noPkColumnConfigs.add(playLimitTime_ColumnConfig);

        a_2 sleepTime_ColumnConfig = buildColumnConfig("sleepTime", false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(sleepTime_ColumnConfig);
        allFieldColumnConfigMapper.put("sleepTime", sleepTime_ColumnConfig);
        noPkColumnConfigs.add(sleepTime_ColumnConfig);
    }

    /**
     * Fills ten consecutive slots starting after startIndex, in registration order with key first
     * and sleepTime last; for startIndex 0 the slots are 1 to 10 and 10 is returned.
     */
    @Override
    public int bindInsertArgs(ChildInfo o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        int index = startIndex + 1;
        // Each null field takes the one-argument call, and any other value takes the two-argument
        // call with the same slot.
        if (o.key == null) {
            statement.a(index);
        } else {
            statement.a(index, o.key);
        }

        index++;
        if (o.sex == null) {
            statement.a(index);
        } else {
            statement.a(index, o.sex);
        }

        index++;
        if (o.password == null) {
            statement.a(index);
        } else {
            statement.a(index, o.password);
        }

        index++;
        if (o.birthday == null) {
            statement.a(index);
        } else {
            statement.a(index, o.birthday);
        }

        index++;
        if (o.age == null) {
            statement.a(index);
        } else {
            statement.a(index, o.age);
        }

        index++;
        if (o.info == null) {
            statement.a(index);
        } else {
            statement.a(index, o.info);
        }

        index++;
        if (o.bg == null) {
            statement.a(index);
        } else {
            statement.a(index, o.bg);
        }

        index++;
        if (o.launcherMode == null) {
            statement.a(index);
        } else {
            statement.a(index, o.launcherMode);
        }

        index++;
        if (o.playLimitTime == null) {
            statement.a(index);
        } else {
            statement.a(index, o.playLimitTime);
        }

        index++;
        if (o.sleepTime == null) {
            statement.a(index);
        } else {
            statement.a(index, o.sleepTime);
        }

        // index already points at the last slot filled, not past it.
        return index;
    }

    /**
     * Binds only the nine non-key fields, sex through sleepTime, into slots startIndex+1 to
     * startIndex+9; for startIndex 0 it returns 9, and a following bindPkArgs call from 9 would
     * put key in slot 10.
     */
    @Override
    public int bindUpdateArgs(ChildInfo o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        // Unlike bindInsertArgs, index starts at startIndex and is incremented before every field,
        // which gives the same first slot.
        int index = startIndex;
        index++;
        if (o.sex == null) {
            statement.a(index);
        } else {
            statement.a(index, o.sex);
        }

        index++;
        if (o.password == null) {
            statement.a(index);
        } else {
            statement.a(index, o.password);
        }

        index++;
        if (o.birthday == null) {
            statement.a(index);
        } else {
            statement.a(index, o.birthday);
        }

        index++;
        if (o.age == null) {
            statement.a(index);
        } else {
            statement.a(index, o.age);
        }

        index++;
        if (o.info == null) {
            statement.a(index);
        } else {
            statement.a(index, o.info);
        }

        index++;
        if (o.bg == null) {
            statement.a(index);
        } else {
            statement.a(index, o.bg);
        }

        index++;
        if (o.launcherMode == null) {
            statement.a(index);
        } else {
            statement.a(index, o.launcherMode);
        }

        index++;
        if (o.playLimitTime == null) {
            statement.a(index);
        } else {
            statement.a(index, o.playLimitTime);
        }

        index++;
        if (o.sleepTime == null) {
            statement.a(index);
        } else {
            statement.a(index, o.sleepTime);
        }

        return index;
    }

    /**
     * Binds only key, into slot startIndex+1, and returns that slot; for startIndex 4 it fills and
     * returns 5.
     */
    @Override
    public int bindPkArgs(ChildInfo o, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {

        int index = startIndex + 1;
        if (o.key == null) {
            statement.a(index);
        } else {
            statement.a(index, o.key);
        }

        return index;
    }

    /**
     * Each column is looked up by name and copied only when present. Absent columns, such as ones
     * left out of a query's projection, leave the field null, since ChildInfo declares no initial
     * values.
     */
    @Override
    public ChildInfo parseFromCursor(Cursor cursor) {

        ChildInfo o = new ChildInfo();

        int columnIndex_key = cursor.getColumnIndex("key");
        // Android's getColumnIndex returns -1 when the cursor has no such column.
        if (-1 != columnIndex_key) {
            o.key = (cursor.isNull(columnIndex_key) ? null : cursor.getString(columnIndex_key));
        }

        int columnIndex_sex = cursor.getColumnIndex("sex");
        if (-1 != columnIndex_sex) {
            // A SQL NULL is kept as null instead of getInt's 0, so getSex can still apply its
            // SEX_BOY fallback.
            o.sex = (cursor.isNull(columnIndex_sex) ? null : cursor.getInt(columnIndex_sex));
        }

        int columnIndex_password = cursor.getColumnIndex("password");
        if (-1 != columnIndex_password) {
            o.password = (cursor.isNull(columnIndex_password) ? null : cursor.getString(columnIndex_password));
        }

        int columnIndex_birthday = cursor.getColumnIndex("birthday");
        if (-1 != columnIndex_birthday) {
            o.birthday = (cursor.isNull(columnIndex_birthday) ? null : cursor.getString(columnIndex_birthday));
        }

        int columnIndex_age = cursor.getColumnIndex("age");
        if (-1 != columnIndex_age) {
            o.age = (cursor.isNull(columnIndex_age) ? null : cursor.getString(columnIndex_age));
        }

        int columnIndex_info = cursor.getColumnIndex("info");
        if (-1 != columnIndex_info) {
            o.info = (cursor.isNull(columnIndex_info) ? null : cursor.getString(columnIndex_info));
        }

        int columnIndex_bg = cursor.getColumnIndex("bg");
        if (-1 != columnIndex_bg) {
            o.bg = (cursor.isNull(columnIndex_bg) ? null : cursor.getString(columnIndex_bg));
        }

        int columnIndex_launcherMode = cursor.getColumnIndex("launcherMode");
        if (-1 != columnIndex_launcherMode) {
            // Keeping NULL as null here likewise lets getLauncherMode map it to 1.
            o.launcherMode = (cursor.isNull(columnIndex_launcherMode) ? null : cursor.getInt(columnIndex_launcherMode));
        }

        int columnIndex_playLimitTime = cursor.getColumnIndex("playLimitTime");
        if (-1 != columnIndex_playLimitTime) {
            // A NULL play limit stays null here, and getPlayLimitTime turns it into 0.
            o.playLimitTime = (cursor.isNull(columnIndex_playLimitTime) ? null : cursor.getLong(columnIndex_playLimitTime));
        }

        int columnIndex_sleepTime = cursor.getColumnIndex("sleepTime");
        if (-1 != columnIndex_sleepTime) {
            o.sleepTime = (cursor.isNull(columnIndex_sleepTime) ? null : cursor.getLong(columnIndex_sleepTime));
        }

        return o;
    }

    /**
     * Column order and types mirror parseAllConfigs; backticks quote every identifier, and key is
     * the only PRIMARY KEY column.
     */
    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate database, boolean ifNotExist) throws Exception {

        // With ifNotExist true the IF NOT EXISTS clause is added, so the statement does nothing if
        // child_info already exists; with false it fails on an existing table.
        database.execSQL("CREATE TABLE " + (ifNotExist ? "IF NOT EXISTS " : "") + "`child_info` ( " + "\n" + "`key` TEXT PRIMARY KEY ,\n`sex` INTEGER,\n`password` TEXT,\n`birthday` TEXT,\n`age` TEXT,\n`info` TEXT,\n`bg` TEXT,\n`launcherMode` INTEGER,\n`playLimitTime` LONG,\n`sleepTime` LONG);");
    }
}
