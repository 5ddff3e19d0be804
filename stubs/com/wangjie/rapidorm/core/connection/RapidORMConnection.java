// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// A program's handle on the database of one symbol; subclasses choose the file (resetDatabase).
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;

import java.util.concurrent.ConcurrentHashMap;

public abstract class RapidORMConnection {
    private final DatabaseProcessor databaseProcessor;

    public RapidORMConnection(String symbol) {
        databaseProcessor = RapidORMManager.getInstance().getDatabaseProcessor(symbol);
    }

    public DatabaseProcessor getDatabaseProcessor() {
        return databaseProcessor;
    }

    public abstract boolean resetDatabase(String databaseName);

    public abstract boolean resetDatabaseIfCrash();

    protected abstract RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String databaseName);

    protected abstract void registerDynamicDatabaseNames(ConcurrentHashMap dynamicDatabaseNames);
}
