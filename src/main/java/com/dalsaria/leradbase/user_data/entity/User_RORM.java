/*
 * Maps the User entity to a SQLite table named User for the rapidorm TableConfig base.
 * parseAllConfigs registers thirteen columns, with user_id as the only key column. The bind
 * methods write entity fields into a statement at consecutive positions, parseFromCursor reads a
 * row back into a new User, and createTable issues the DDL. The bind order, the order of
 * registration in parseAllConfigs and the column list in createTable all follow the same sequence,
 * from user_id to os_token. bindUpdateArgs leaves out user_id, and bindPkArgs binds only user_id.
 */
package com.dalsaria.leradbase.user_data.entity;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.core.config.TableConfig;

/**
 * Table `User`
 */
public class User_RORM extends TableConfig<User> {

    /**
     * Column names used by parseAllConfigs and parseFromCursor; createTable spells the same names
     * as literals, so renaming one of these constants also means editing that SQL string.
     */
    public static final String USER_ID = "user_id";

    public static final String NICK_NAME = "nick_name";

    public static final String AVATAR_URL = "avatar_url";

    public static final String WX_TOKEN = "wx_token";

    public static final String VIP = "vip";

    public static final String MOBILE = "mobile";

    public static final String SEX = "sex";

    public static final String DESCRIPTION = "description";

    public static final String CITY = "city";

    public static final String PROVINCE = "province";

    public static final String COUNTRY = "country";

    public static final String TOKEN = "token";

    public static final String OS_TOKEN = "os_token";

    /**
     * Passes User.class to the TableConfig constructor as the entity type matching the generic
     * parameter.
     */
    public User_RORM() {
        super(User.class);
    }

    @Override
    protected void parseAllConfigs() {
        // Each column is built, appended to allColumnConfigs, and keyed in
        // allFieldColumnConfigMapper by its Java field name (userId, not user_id). It is then
        // filed in exactly one of pkColumnConfigs or noPkColumnConfigs. The order of these adds
        // matches the order the bind methods and createTable use.
        tableName = "User";
        // user_id is the only call whose eighth argument is true and the only column added to
        // pkColumnConfigs; its type string LONG matches the DDL in createTable.
        a_2 column0 = buildColumnConfig(USER_ID, false, false, "", false, false, false, true, "LONG");
        allColumnConfigs.add(column0);
        allFieldColumnConfigMapper.put("userId", column0);
        pkColumnConfigs.add(column0);
        a_2 column1 = buildColumnConfig(NICK_NAME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column1);
        allFieldColumnConfigMapper.put("nickName", column1);
        noPkColumnConfigs.add(column1);
        a_2 column2 = buildColumnConfig(AVATAR_URL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column2);
        allFieldColumnConfigMapper.put("avatarUrl", column2);
        noPkColumnConfigs.add(column2);
        a_2 column3 = buildColumnConfig(WX_TOKEN, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column3);
        allFieldColumnConfigMapper.put("wxToken", column3);
        noPkColumnConfigs.add(column3);
        // vip is registered as TEXT, so the entity's vip field is bound and read as a String.
        a_2 column4 = buildColumnConfig(VIP, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column4);
        allFieldColumnConfigMapper.put("vip", column4);
        noPkColumnConfigs.add(column4);
        a_2 column5 = buildColumnConfig(MOBILE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column5);
        allFieldColumnConfigMapper.put("mobile", column5);
        noPkColumnConfigs.add(column5);
        // sex is the one INTEGER column; bindInsertArgs and bindUpdateArgs unwrap it with
        // intValue(), and parseFromCursor reads it with getInt.
        a_2 column6 = buildColumnConfig(SEX, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(column6);
        allFieldColumnConfigMapper.put("sex", column6);
        noPkColumnConfigs.add(column6);
        a_2 column7 = buildColumnConfig(DESCRIPTION, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column7);
        allFieldColumnConfigMapper.put("description", column7);
        noPkColumnConfigs.add(column7);
        a_2 column8 = buildColumnConfig(CITY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column8);
        allFieldColumnConfigMapper.put("city", column8);
        noPkColumnConfigs.add(column8);
        a_2 column9 = buildColumnConfig(PROVINCE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column9);
        allFieldColumnConfigMapper.put("province", column9);
        noPkColumnConfigs.add(column9);
        a_2 column10 = buildColumnConfig(COUNTRY, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column10);
        allFieldColumnConfigMapper.put("country", column10);
        noPkColumnConfigs.add(column10);
        a_2 column11 = buildColumnConfig(TOKEN, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column11);
        allFieldColumnConfigMapper.put("token", column11);
        noPkColumnConfigs.add(column11);
        a_2 column12 = buildColumnConfig(OS_TOKEN, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(column12);
        allFieldColumnConfigMapper.put("osToken", column12);
        noPkColumnConfigs.add(column12);

    }

    @Override
    public int bindInsertArgs(User entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int beginPosition) {
        // pos is pre-incremented before every bind, so the first value goes to beginPosition + 1
        // and the return value is the last position used. With beginPosition 0, the thirteen
        // columns take positions 1 to 13 and 13 is returned.
        int pos = beginPosition;
        // Each field takes one of two branches: the one-argument call with only the position when
        // the field is null, or the two-argument call with the value. Boxed numbers are unwrapped
        // only in the non-null branch, so a null userId or sex does not throw here.
        if (null == entity.userId) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.userId.longValue());
        }
        if (null == entity.nickName) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.nickName);
        }
        if (null == entity.avatarUrl) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.avatarUrl);
        }
        if (null == entity.wxToken) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.wxToken);
        }
        if (null == entity.vip) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.vip);
        }
        if (null == entity.mobile) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.mobile);
        }
        if (null == entity.sex) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.sex.intValue());
        }
        if (null == entity.description) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.description);
        }
        if (null == entity.city) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.city);
        }
        if (null == entity.province) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.province);
        }
        if (null == entity.country) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.country);
        }
        if (null == entity.token) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.token);
        }
        if (null == entity.osToken) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.osToken);
        }
        // Returning the end position lets a caller keep binding further arguments right after
        // these columns.
        return pos;
    }

    @Override
    public int bindUpdateArgs(User entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int beginPosition) {
        // Binds the twelve non-key columns in noPkColumnConfigs order, skipping user_id. From
        // beginPosition 0 it fills positions 1 to 12 and returns 12, so a following
        // bindPkArgs(entity, statement, 12) would put user_id at 13.
        int pos = beginPosition;
        if (null == entity.nickName) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.nickName);
        }
        if (null == entity.avatarUrl) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.avatarUrl);
        }
        if (null == entity.wxToken) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.wxToken);
        }
        if (null == entity.vip) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.vip);
        }
        if (null == entity.mobile) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.mobile);
        }
        if (null == entity.sex) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.sex.intValue());
        }
        if (null == entity.description) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.description);
        }
        if (null == entity.city) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.city);
        }
        if (null == entity.province) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.province);
        }
        if (null == entity.country) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.country);
        }
        if (null == entity.token) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.token);
        }
        if (null == entity.osToken) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.osToken);
        }
        return pos;
    }

    @Override
    public int bindPkArgs(User entity, com.wangjie.rapidorm.c.d.c.b_2 statement, int beginPosition) {
        // Binds only user_id at beginPosition + 1 and returns that position; a null userId goes
        // through the one-argument branch like the other columns.
        int pos = beginPosition;
        if (null == entity.userId) {
            statement.a(++pos);
        } else {
            statement.a(++pos, entity.userId.longValue());
        }
        return pos;
    }

    @Override
    public User parseFromCursor(Cursor cursor) {
        // Columns are looked up by name rather than by position, so the cursor may hold them in
        // any order or hold only some of them.
        User entity = new User();
        int index0 = cursor.getColumnIndex(USER_ID);
        // getColumnIndex gives -1 when the cursor has no such column; the field then keeps
        // whatever new User() gave it instead of being overwritten.
        if (-1 != index0) {
            // isNull is checked first so that a SQL NULL stays null in the boxed field instead of
            // being read through getLong.
            entity.userId = cursor.isNull(index0) ? null : Long.valueOf(cursor.getLong(index0));
        }
        int index1 = cursor.getColumnIndex(NICK_NAME);
        if (-1 != index1) {
            entity.nickName = cursor.isNull(index1) ? null : cursor.getString(index1);
        }
        int index2 = cursor.getColumnIndex(AVATAR_URL);
        if (-1 != index2) {
            entity.avatarUrl = cursor.isNull(index2) ? null : cursor.getString(index2);
        }
        int index3 = cursor.getColumnIndex(WX_TOKEN);
        if (-1 != index3) {
            entity.wxToken = cursor.isNull(index3) ? null : cursor.getString(index3);
        }
        int index4 = cursor.getColumnIndex(VIP);
        if (-1 != index4) {
            entity.vip = cursor.isNull(index4) ? null : cursor.getString(index4);
        }
        int index5 = cursor.getColumnIndex(MOBILE);
        if (-1 != index5) {
            entity.mobile = cursor.isNull(index5) ? null : cursor.getString(index5);
        }
        int index6 = cursor.getColumnIndex(SEX);
        if (-1 != index6) {
            entity.sex = cursor.isNull(index6) ? null : Integer.valueOf(cursor.getInt(index6));
        }
        int index7 = cursor.getColumnIndex(DESCRIPTION);
        if (-1 != index7) {
            entity.description = cursor.isNull(index7) ? null : cursor.getString(index7);
        }
        int index8 = cursor.getColumnIndex(CITY);
        if (-1 != index8) {
            entity.city = cursor.isNull(index8) ? null : cursor.getString(index8);
        }
        int index9 = cursor.getColumnIndex(PROVINCE);
        if (-1 != index9) {
            entity.province = cursor.isNull(index9) ? null : cursor.getString(index9);
        }
        int index10 = cursor.getColumnIndex(COUNTRY);
        if (-1 != index10) {
            entity.country = cursor.isNull(index10) ? null : cursor.getString(index10);
        }
        int index11 = cursor.getColumnIndex(TOKEN);
        if (-1 != index11) {
            entity.token = cursor.isNull(index11) ? null : cursor.getString(index11);
        }
        int index12 = cursor.getColumnIndex(OS_TOKEN);
        if (-1 != index12) {
            entity.osToken = cursor.isNull(index12) ? null : cursor.getString(index12);
        }
        return entity;
    }

    @Override
    public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate sqLiteOpenHelper, boolean ifNotExists) throws Exception {
        // ifNotExists inserts IF NOT EXISTS, which under SQLite makes the statement a no-op when
        // the User table is already there. Without it, any error from execSQL propagates through
        // the throws clause. user_id is declared LONG rather than INTEGER PRIMARY KEY, so under
        // SQLite's rules it gets NUMERIC affinity and is not an alias for the rowid.
        sqLiteOpenHelper.execSQL("CREATE TABLE "+(ifNotExists ? "IF NOT EXISTS " : "")+"`User` ( \n" +
                "`user_id` LONG PRIMARY KEY ,\n" +
                "`nick_name` TEXT,\n" +
                "`avatar_url` TEXT,\n" +
                "`wx_token` TEXT,\n" +
                "`vip` TEXT,\n" +
                "`mobile` TEXT,\n" +
                "`sex` INTEGER,\n" +
                "`description` TEXT,\n" +
                "`city` TEXT,\n" +
                "`province` TEXT,\n" +
                "`country` TEXT,\n" +
                "`token` TEXT,\n" +
                "`os_token` TEXT);");
    }


}
