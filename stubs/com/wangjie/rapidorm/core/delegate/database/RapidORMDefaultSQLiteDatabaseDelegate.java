// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// The database delegate over android.database.sqlite.SQLiteDatabase.
package com.wangjie.rapidorm.core.delegate.database;

import android.database.sqlite.SQLiteDatabase;

public class RapidORMDefaultSQLiteDatabaseDelegate extends RapidORMSQLiteDatabaseDelegate {
    public RapidORMDefaultSQLiteDatabaseDelegate(SQLiteDatabase db) {
        super(db);
    }
}
