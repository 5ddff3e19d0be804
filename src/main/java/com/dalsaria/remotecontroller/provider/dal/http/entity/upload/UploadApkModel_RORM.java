/*
 * Maps UploadApkModel objects to and from a SQLite table named UploadApkModel through the RapidORM
 * TableConfig base class. parseAllConfigs registers six columns, with apkName as the only key
 * column and the other five as non-key columns. The bind methods write entity fields into a
 * statement in that same column order: insert binds all six, update binds the five non-key ones,
 * and bindPkArgs binds only apkName. parseFromCursor reads a row back by column name, and
 * createTable issues the matching CREATE TABLE text.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.upload;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.core.config.TableConfig;

public class UploadApkModel_RORM extends TableConfig<UploadApkModel> {
    /**
     * These names are used both to register columns and to look them up in a Cursor, so they must
     * equal the column names in the createTable text.
     */
    public static final String APKPATH = "apkPath";
    public static final String APKNAME = "apkName";
    public static final String LENGTH = "length";
    public static final String STATUS = "status";
    public static final String PROGRESS = "progress";
    public static final String TIME = "time";

    public UploadApkModel_RORM() {
        super(UploadApkModel.class);
    }

    @Override
    protected void parseAllConfigs() {
        tableName = "UploadApkModel";

        // Registration order sets the order of allColumnConfigs and noPkColumnConfigs, and the
        // bind methods write values in that same order. Reordering or adding a column therefore
        // needs the same change in both bind methods.
        a_2 apkPathColumnConfig = buildColumnConfig(APKPATH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(apkPathColumnConfig);
        allFieldColumnConfigMapper.put(APKPATH, apkPathColumnConfig);
        noPkColumnConfigs.add(apkPathColumnConfig);
        // apkName is the one column built with two true flags and placed in pkColumnConfigs
        // instead of noPkColumnConfigs, matching PRIMARY KEY NOT NULL in createTable.
        a_2 apkNameColumnConfig = buildColumnConfig(APKNAME, false, true, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(apkNameColumnConfig);
        allFieldColumnConfigMapper.put(APKNAME, apkNameColumnConfig);
        pkColumnConfigs.add(apkNameColumnConfig);
        a_2 lengthColumnConfig = buildColumnConfig(LENGTH, false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(lengthColumnConfig);
        allFieldColumnConfigMapper.put(LENGTH, lengthColumnConfig);
        noPkColumnConfigs.add(lengthColumnConfig);
        a_2 statusColumnConfig = buildColumnConfig(STATUS, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(statusColumnConfig);
        allFieldColumnConfigMapper.put(STATUS, statusColumnConfig);
        noPkColumnConfigs.add(statusColumnConfig);
        a_2 progressColumnConfig = buildColumnConfig(PROGRESS, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(progressColumnConfig);
        allFieldColumnConfigMapper.put(PROGRESS, progressColumnConfig);
        noPkColumnConfigs.add(progressColumnConfig);
        a_2 timeColumnConfig = buildColumnConfig(TIME, false, false, "", false, false, false, false, "LONG");
        allColumnConfigs.add(timeColumnConfig);
        allFieldColumnConfigMapper.put(TIME, timeColumnConfig);
        noPkColumnConfigs.add(timeColumnConfig);

    }


    @Override
    public int bindInsertArgs(UploadApkModel entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Positions are pre-incremented, so the first value goes at startIndex + 1 and the return
        // value is the last position written. With startIndex 0 the six columns land at 1 through
        // 6 and 6 is returned.
        int curIndex = startIndex;
        curIndex++;
        String apkPath = entity.apkPath;
        // A null string takes the one-argument call with only the position; a non-null string also
        // passes the value.
        if (null == apkPath) {
            statement.a(curIndex);
        } else {
            statement.a(curIndex, apkPath);
        }
        curIndex++;
        String apkName = entity.apkName;
        if (null == apkName) {
            statement.a(curIndex);
        } else {
            statement.a(curIndex, apkName);
        }
        curIndex++;
        statement.a(curIndex, entity.length);
        curIndex++;
        statement.a(curIndex, entity.status);
        curIndex++;
        statement.a(curIndex, entity.progress);
        curIndex++;
        statement.a(curIndex, entity.time);

        return curIndex;
    }

    @Override
    public int bindUpdateArgs(UploadApkModel entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Same scheme as insert but without apkName, so five values are bound. With startIndex 0
        // they land at 1 to 5 and 5 is returned; bindPkArgs given 5 would then put apkName at 6.
        int curIndex = startIndex;
        curIndex++;
        String apkPath = entity.apkPath;
        if (null == apkPath) {
            statement.a(curIndex);
        } else {
            statement.a(curIndex, apkPath);
        }
        curIndex++;
        statement.a(curIndex, entity.length);
        curIndex++;
        statement.a(curIndex, entity.status);
        curIndex++;
        statement.a(curIndex, entity.progress);
        curIndex++;
        statement.a(curIndex, entity.time);

        return curIndex;
    }

    @Override
    public int bindPkArgs(UploadApkModel entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int curIndex = startIndex;
        curIndex++;
        String apkName = entity.apkName;
        if (null == apkName) {
            statement.a(curIndex);
        } else {
            statement.a(curIndex, apkName);
        }

        return curIndex;
    }

    @Override
    public UploadApkModel parseFromCursor(Cursor cursor) {
        UploadApkModel result = new UploadApkModel();

        // getColumnIndex returns -1 for a column missing from the result, which leaves that field
        // at its constructor default. A present column holding SQL NULL sets the field to null.
        int index = cursor.getColumnIndex(APKPATH);
        if (-1 != index) {
            result.apkPath = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(APKNAME);
        if (-1 != index) {
            result.apkName = cursor.isNull(index) ? null : cursor.getString(index);
        }
        index = cursor.getColumnIndex(LENGTH);
        if (-1 != index) {
            result.length = cursor.isNull(index) ? null : cursor.getLong(index);
        }
        index = cursor.getColumnIndex(STATUS);
        if (-1 != index) {
            result.status = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(PROGRESS);
        if (-1 != index) {
            result.progress = cursor.isNull(index) ? null : cursor.getInt(index);
        }
        index = cursor.getColumnIndex(TIME);
        if (-1 != index) {
            result.time = cursor.isNull(index) ? null : cursor.getLong(index);
        }

        return result;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate statement, boolean ifNotExists) throws Exception {
        // A true ifNotExists adds IF NOT EXISTS, so the call can run on a database that already
        // has the table.
        statement.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`UploadApkModel` ( " +
                "\n`apkPath` TEXT," +
                "\n`apkName` TEXT PRIMARY KEY  NOT NULL ," +
                "\n`length` LONG," +
                "\n`status` INTEGER," +
                "\n`progress` INTEGER," +
                "\n`time` LONG" + ");");
    }
}
