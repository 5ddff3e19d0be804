// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// An open database.
package com.wangjie.rapidorm.core.delegate.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.wangjie.rapidorm.c.d.c.b_2;

public abstract class RapidORMSQLiteDatabaseDelegate {
    protected final SQLiteDatabase db;

    protected RapidORMSQLiteDatabaseDelegate(SQLiteDatabase db) {
        this.db = db;
    }

    public void execSQL(String sql) {
        db.execSQL(sql);
    }

    public Cursor rawQuery(String sql, String[] selectionArgs) {
        return db.rawQuery(sql, selectionArgs);
    }

    public b_2 compileStatement(String sql) {
        return new b_2(db.compileStatement(sql));
    }

    public void beginTransaction() {
        db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        db.setTransactionSuccessful();
    }

    public void endTransaction() {
        db.endTransaction();
    }
}
