/*
 * Maps the MessageInfo model onto a SQLite table named MessageInfo by filling in the RapidORM
 * TableConfig base class. parseAllConfigs registers sixteen columns, one per model field, and
 * places each in the full column list, in a field-name map, and in exactly one of the key or
 * non-key lists. The three bind methods write model fields into a statement in that same
 * registration order: insert covers all sixteen, update the fifteen non-key ones, and bindPkArgs
 * the key alone. parseFromCursor reverses the path, copying whichever of these columns a cursor
 * holds into a fresh MessageInfo. createTable issues DDL whose column names, order and types match
 * the registrations.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.messageBoard;

import android.database.Cursor;

import com.wangjie.rapidorm.c.a.a_2;
import com.wangjie.rapidorm.core.config.TableConfig;

/**
 * Holds the column layout for MessageInfo; every column name, field name and SQL type below
 * appears in up to five places (constant, registration, insert bind, update bind or cursor read,
 * and the CREATE TABLE text), so adding or renaming a column means touching each of them
 * consistently.
 */
public class MessageInfo_RORM extends TableConfig<MessageInfo> {
    /**
     * Column-name constants are SQL names, not field names; they are shared by parseAllConfigs,
     * parseFromCursor and, as literal text, createTable, and MESSAGE_ID in particular is backed by
     * the model field uuid rather than a field of the same name.
     */
    public static final String MESSAGE_ID = "message_id";
    public static final String MESSAGE = "message";
    public static final String TIME = "time";
    public static final String AVATAR = "avatar";
    public static final String UPLOADURL = "uploadUrl";
    public static final String LOCALPATH = "localPath";
    public static final String VOICEURL = "voiceUrl";
    public static final String VIDEOURL = "videoUrl";
    public static final String PICURL = "picUrl";
    public static final String TYPE = "type";
    public static final String MD5 = "md5";
    public static final String TOTALLENGTH = "totalLength";
    public static final String UPLOADSTATUS = "uploadStatus";
    public static final String DURATION = "duration";
    public static final String CURRENTPOSITION = "currentPosition";
    public static final String MSGIDFROMSERVER = "msgIdFromServer";

    /**
     * Passes the model class up so the base class knows which type this configuration builds and
     * reads.
     */
    public MessageInfo_RORM() {
        super(MessageInfo.class);
    }

    /**
     * Each column follows the same four steps: build the config, append it to allColumnConfigs,
     * map it under the Java field name, and add it to either pkColumnConfigs or noPkColumnConfigs;
     * the append order here is the order the bind methods rely on when they number positions.
     */
    @Override protected void parseAllConfigs() {
        // Must stay equal to the table name written in createTable, otherwise queries built from
        // this name and the created table would not meet.
        tableName = "MessageInfo";

        // The only registration with two true flags among its booleans and the only one added to
        // pkColumnConfigs; its TEXT type matches the PRIMARY KEY column in createTable.
        a_2 messageIdColumnConfig = buildColumnConfig(MESSAGE_ID, false, true, "", false, false, false, true, "TEXT");
        allColumnConfigs.add(messageIdColumnConfig);
        // Field-name key differs from the column name: the model exposes this column as uuid, and
        // the same pairing is repeated in bindInsertArgs, bindPkArgs and parseFromCursor.
        allFieldColumnConfigMapper.put("uuid", messageIdColumnConfig);
        pkColumnConfigs.add(messageIdColumnConfig);

        // From here on every column goes to noPkColumnConfigs, giving fifteen non-key entries,
        // which is exactly how many values bindUpdateArgs writes.
        a_2 messageColumnConfig = buildColumnConfig(MESSAGE, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(messageColumnConfig);
        allFieldColumnConfigMapper.put("message", messageColumnConfig);
        noPkColumnConfigs.add(messageColumnConfig);

        a_2 timeColumnConfig = buildColumnConfig(TIME, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(timeColumnConfig);
        allFieldColumnConfigMapper.put("time", timeColumnConfig);
        noPkColumnConfigs.add(timeColumnConfig);

        a_2 avatarColumnConfig = buildColumnConfig(AVATAR, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(avatarColumnConfig);
        allFieldColumnConfigMapper.put("avatar", avatarColumnConfig);
        noPkColumnConfigs.add(avatarColumnConfig);

        a_2 uploadUrlColumnConfig = buildColumnConfig(UPLOADURL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(uploadUrlColumnConfig);
        allFieldColumnConfigMapper.put("uploadUrl", uploadUrlColumnConfig);
        noPkColumnConfigs.add(uploadUrlColumnConfig);

        a_2 localPathColumnConfig = buildColumnConfig(LOCALPATH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(localPathColumnConfig);
        allFieldColumnConfigMapper.put("localPath", localPathColumnConfig);
        noPkColumnConfigs.add(localPathColumnConfig);

        a_2 voiceUrlColumnConfig = buildColumnConfig(VOICEURL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(voiceUrlColumnConfig);
        allFieldColumnConfigMapper.put("voiceUrl", voiceUrlColumnConfig);
        noPkColumnConfigs.add(voiceUrlColumnConfig);

        a_2 videoUrlColumnConfig = buildColumnConfig(VIDEOURL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(videoUrlColumnConfig);
        allFieldColumnConfigMapper.put("videoUrl", videoUrlColumnConfig);
        noPkColumnConfigs.add(videoUrlColumnConfig);

        a_2 picUrlColumnConfig = buildColumnConfig(PICURL, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(picUrlColumnConfig);
        allFieldColumnConfigMapper.put("picUrl", picUrlColumnConfig);
        noPkColumnConfigs.add(picUrlColumnConfig);

        // One of four INTEGER columns (with uploadStatus, duration and currentPosition); these are
        // the ones parseFromCursor reads with getInt instead of getString.
        a_2 typeColumnConfig = buildColumnConfig(TYPE, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(typeColumnConfig);
        allFieldColumnConfigMapper.put("type", typeColumnConfig);
        noPkColumnConfigs.add(typeColumnConfig);

        a_2 md5ColumnConfig = buildColumnConfig(MD5, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(md5ColumnConfig);
        allFieldColumnConfigMapper.put("md5", md5ColumnConfig);
        noPkColumnConfigs.add(md5ColumnConfig);

        // Registered as TEXT despite the name, and createTable and parseFromCursor treat it the
        // same way, so the three must change together if the type ever changes.
        a_2 totalLengthColumnConfig = buildColumnConfig(TOTALLENGTH, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(totalLengthColumnConfig);
        allFieldColumnConfigMapper.put("totalLength", totalLengthColumnConfig);
        noPkColumnConfigs.add(totalLengthColumnConfig);

        a_2 uploadStatusColumnConfig = buildColumnConfig(UPLOADSTATUS, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(uploadStatusColumnConfig);
        allFieldColumnConfigMapper.put("uploadStatus", uploadStatusColumnConfig);
        noPkColumnConfigs.add(uploadStatusColumnConfig);

        a_2 durationColumnConfig = buildColumnConfig(DURATION, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(durationColumnConfig);
        allFieldColumnConfigMapper.put("duration", durationColumnConfig);
        noPkColumnConfigs.add(durationColumnConfig);

        a_2 currentPositionColumnConfig = buildColumnConfig(CURRENTPOSITION, false, false, "", false, false, false, false, "INTEGER");
        allColumnConfigs.add(currentPositionColumnConfig);
        allFieldColumnConfigMapper.put("currentPosition", currentPositionColumnConfig);
        noPkColumnConfigs.add(currentPositionColumnConfig);

        // Last registration, so this column takes the highest position in each bind method: 16 on
        // insert and 15 on update when counting from a startIndex of 0.
        a_2 msgIdFromServerColumnConfig = buildColumnConfig(MSGIDFROMSERVER, false, false, "", false, false, false, false, "TEXT");
        allColumnConfigs.add(msgIdFromServerColumnConfig);
        allFieldColumnConfigMapper.put("msgIdFromServer", msgIdFromServerColumnConfig);
        noPkColumnConfigs.add(msgIdFromServerColumnConfig);

    }

    /**
     * Writes all sixteen columns in registration order, key first; for each nullable field it
     * picks the one-argument or two-argument call depending on whether the field is null. With
     * startIndex 0, positions run 1 to 16 and 16 is returned, so the result is the last position
     * written, not the next free one.
     */
    @Override public int bindInsertArgs(MessageInfo model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        // Positions are one-based relative to startIndex, so the first value lands at startIndex +
        // 1.
        int index = startIndex + 1;
        // createTable declares message_id NOT NULL, so a row needs a uuid for SQLite to accept it.
        if (null == model.uuid) {
            statement.a(index);
        } else {
            statement.a(index, model.uuid);
        }
        index++;
        if (null == model.message) {
            statement.a(index);
        } else {
            statement.a(index, model.message);
        }
        index++;
        if (null == model.time) {
            statement.a(index);
        } else {
            statement.a(index, model.time);
        }
        index++;
        if (null == model.avatar) {
            statement.a(index);
        } else {
            statement.a(index, model.avatar);
        }
        index++;
        if (null == model.uploadUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.uploadUrl);
        }
        index++;
        if (null == model.localPath) {
            statement.a(index);
        } else {
            statement.a(index, model.localPath);
        }
        index++;
        if (null == model.voiceUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.voiceUrl);
        }
        index++;
        if (null == model.videoUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.videoUrl);
        }
        index++;
        if (null == model.picUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.picUrl);
        }
        index++;
        statement.a(index, model.type);
        index++;
        if (null == model.md5) {
            statement.a(index);
        } else {
            statement.a(index, model.md5);
        }
        index++;
        if (null == model.totalLength) {
            statement.a(index);
        } else {
            statement.a(index, model.totalLength);
        }
        index++;
        statement.a(index, model.uploadStatus);
        index++;
        statement.a(index, model.duration);
        index++;
        statement.a(index, model.currentPosition);
        index++;
        if (null == model.msgIdFromServer) {
            statement.a(index);
        } else {
            statement.a(index, model.msgIdFromServer);
        }
       // Returns the position of msgIdFromServer, the last one written; a caller chaining another
       // bind passes this value as its startIndex.
       return index;
    }

    /**
     * Same sequence as bindInsertArgs minus the key, so only the fifteen non-key columns are
     * written, matching the noPkColumnConfigs order. With startIndex 0 positions run 1 to 15 and
     * 15 is returned; handing 15 to bindPkArgs would then place uuid at position 16.
     */
    @Override public int bindUpdateArgs(MessageInfo model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int index = startIndex + 1;

        if (null == model.message) {
            statement.a(index);
        } else {
            statement.a(index, model.message);
        }
        index++;
        if (null == model.time) {
            statement.a(index);
        } else {
            statement.a(index, model.time);
        }
        index++;
        if (null == model.avatar) {
            statement.a(index);
        } else {
            statement.a(index, model.avatar);
        }
        index++;
        if (null == model.uploadUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.uploadUrl);
        }
        index++;
        if (null == model.localPath) {
            statement.a(index);
        } else {
            statement.a(index, model.localPath);
        }
        index++;
        if (null == model.voiceUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.voiceUrl);
        }
        index++;
        if (null == model.videoUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.videoUrl);
        }
        index++;
        if (null == model.picUrl) {
            statement.a(index);
        } else {
            statement.a(index, model.picUrl);
        }
        index++;
        statement.a(index, model.type);
        index++;
        if (null == model.md5) {
            statement.a(index);
        } else {
            statement.a(index, model.md5);
        }
        index++;
        if (null == model.totalLength) {
            statement.a(index);
        } else {
            statement.a(index, model.totalLength);
        }
        index++;
        statement.a(index, model.uploadStatus);
        index++;
        statement.a(index, model.duration);
        index++;
        statement.a(index, model.currentPosition);
        index++;
        if (null == model.msgIdFromServer) {
            statement.a(index);
        } else {
            statement.a(index, model.msgIdFromServer);
        }
        // The returned value is the position of msgIdFromServer, i.e. startIndex + 15.
        return index;
    }

    /**
     * Writes only the key value at startIndex + 1; the table has a single key column, so nothing
     * else is needed to identify a row.
     */
    @Override public int bindPkArgs(MessageInfo model, com.wangjie.rapidorm.c.d.c.b_2 statement, int startIndex) {
        int index = startIndex + 1;
        if (null == model.uuid) {
            statement.a(index);
        } else {
            statement.a(index, model.uuid);
        }
        // Returns the one position used, startIndex + 1, keeping the same last-written convention
        // as the other bind methods.
        return index;
    }

    /**
     * Reads one row at the cursor's current position into a new MessageInfo; columns are looked up
     * by name, so the cursor's column order does not matter, and columns missing from the
     * projection are skipped rather than failing.
     */
    @Override public MessageInfo parseFromCursor(Cursor cursor) {
        MessageInfo model = new MessageInfo();
        // getColumnIndex returns -1 for a column the cursor does not contain, which is what the
        // guard below tests.
        int columnIndex = cursor.getColumnIndex(MESSAGE_ID);
        // When the column is absent the field keeps whatever value the MessageInfo constructor
        // gave it, so a partial projection such as message_id and message alone yields a model
        // with only those two filled in.
        if (-1 != columnIndex) {
            // isNull is checked first so a SQL NULL becomes a Java null instead of whatever
            // getString would return for it.
            model.uuid = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(MESSAGE);
        if (-1 != columnIndex) {
            model.message = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(TIME);
        if (-1 != columnIndex) {
            model.time = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(AVATAR);
        if (-1 != columnIndex) {
            model.avatar = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(UPLOADURL);
        if (-1 != columnIndex) {
            model.uploadUrl = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(LOCALPATH);
        if (-1 != columnIndex) {
            model.localPath = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VOICEURL);
        if (-1 != columnIndex) {
            model.voiceUrl = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(VIDEOURL);
        if (-1 != columnIndex) {
            model.videoUrl = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(PICURL);
        if (-1 != columnIndex) {
            model.picUrl = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(TYPE);
        if (-1 != columnIndex) {
            // INTEGER columns go through getInt; a non-null stored value such as 3 is read back as
            // 3, and a SQL NULL takes the null branch of the conditional.
            model.type = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(MD5);
        if (-1 != columnIndex) {
            model.md5 = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(TOTALLENGTH);
        if(-1 != columnIndex){
            model.totalLength = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(UPLOADSTATUS);
        if(-1 != columnIndex){
            model.uploadStatus = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(DURATION);
        if(-1 != columnIndex){
            model.duration = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(CURRENTPOSITION);
        if(-1 != columnIndex) {
            model.currentPosition = cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
        }
        columnIndex = cursor.getColumnIndex(MSGIDFROMSERVER);
        if(-1 != columnIndex){
            model.msgIdFromServer = cursor.isNull(columnIndex) ? null : cursor.getString(columnIndex);
        }
        // The model is built fresh on every call, so nothing is shared between rows read from the
        // same cursor.
        return model;
    }

    /**
     * Creates the table with the sixteen columns in registration order; with ifNotExists true the
     * statement becomes CREATE TABLE IF NOT EXISTS `MessageInfo` (...), so running it again
     * against an existing table does nothing, while with false SQLite reports an error if the
     * table is already there.
     */
    @Override public void createTable(com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) throws Exception {
        // Column names are backtick-quoted identifiers, message_id is the sole PRIMARY KEY and
        // carries NOT NULL, and every other column accepts NULL, which is why the bind and read
        // methods handle null for them.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "`MessageInfo` ( \n`message_id` TEXT PRIMARY KEY  NOT NULL ,\n`message` TEXT,\n`time` TEXT,\n`avatar` TEXT,\n`uploadUrl` TEXT,\n`localPath` TEXT,\n`voiceUrl` TEXT,\n`videoUrl` TEXT,\n`picUrl` TEXT,\n`type` INTEGER,\n`md5` TEXT,\n`totalLength` TEXT,\n`uploadStatus` INTEGER,\n`duration` INTEGER,\n`currentPosition` INTEGER,\n`msgIdFromServer` TEXT);");

    }
}
