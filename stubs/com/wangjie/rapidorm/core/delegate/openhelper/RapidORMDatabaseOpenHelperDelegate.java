// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// Opens (creating or upgrading first) and closes one database file.
package com.wangjie.rapidorm.core.delegate.openhelper;

import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public abstract class RapidORMDatabaseOpenHelperDelegate {
    public abstract RapidORMSQLiteDatabaseDelegate getWritableDatabase();

    public abstract void close();
}
