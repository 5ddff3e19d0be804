// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// A compiled statement that the *_RORM configs bind their values to (the name callers use for it):
// a(int) binds NULL, a(int, String) a text, a(int, long) a number.
package com.wangjie.rapidorm.c.d.c;

import android.database.sqlite.SQLiteStatement;

public class b_2 {
    private final SQLiteStatement statement;

    public b_2(SQLiteStatement statement) {
        this.statement = statement;
    }

    public SQLiteStatement getStatement() {
        return statement;
    }

    public void a(int index) {
        statement.bindNull(index);
    }

    public void a(int index, String value) {
        statement.bindString(index, value);
    }

    public void a(int index, long value) {
        statement.bindLong(index, value);
    }
}
