/*
 * Owns the single RapidORM connection for the database named "com.dalsaria.remotecontroller" and
 * gives the library SQLite open helpers built from DbOpenHelper. getInstance creates the
 * connection once. resetDatabase swaps that name's open helper for one built on a new path.
 * resetDatabaseIfCrash repeats that swap with the last path stored.
 */
package com.dalsaria.remotecontroller.provider.dal.dao;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ConcurrentHashMap;

public class DbManager extends com.wangjie.rapidorm.core.connection.RapidORMConnection {

    private Context appContext;
    private String databaseName;

    private DbManager(Context context, String databaseName) {
        super(databaseName);
        // Keeps the application context, which lives as long as the process, so helpers built
        // later do not hold a shorter-lived caller context; if it is null, the passed context is
        // kept instead.
        this.appContext = context.getApplicationContext();

        if (this.appContext == null)
            this.appContext = context;
    }

    /**
     * The first call creates the only instance, fixed to the name "com.dalsaria.remotecontroller".
     * Later calls ignore the context passed in. synchronized keeps two threads from both seeing
     * null.
     */
    public synchronized static DbManager getInstance(Context context) {
        if (InstanceHolder.instance == null)
            InstanceHolder.instance = new DbManager(context, "com.dalsaria.remotecontroller");
        return InstanceHolder.instance;
    }

    @Override
    public synchronized boolean resetDatabase(String mappingPath) {
        // Stored so resetDatabaseIfCrash can rebuild on the same path; the field stays null until
        // this first runs.
        this.databaseName = mappingPath;
        com.wangjie.rapidorm.core.connection.DatabaseProcessor manager = com.wangjie.rapidorm.core.connection.RapidORMManager.getInstance().getDatabaseProcessor("com.dalsaria.remotecontroller");
        manager.resetRapidORMDatabaseOpenHelper(createDatabase(mappingPath));
        // Called after the helper swap, so the database is fetched through the new helper before
        // true is returned.
        manager.getDb();
        return true;
    }

    @Override
    public synchronized boolean resetDatabaseIfCrash() {
        Log.e("jsmith", "databaseName:" + databaseName);
        // Reuses the path stored by the last resetDatabase; before any such call, null is passed.
        resetDatabase(databaseName);
        return true;
    }

    /**
     * 单例同步保证
     */
    private static class InstanceHolder {
        private static DbManager instance = null;
    }

    @Override
    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String a) {
        return createDatabase(a);
    }

    @Override
    protected void registerDynamicDatabaseNames(ConcurrentHashMap a) {

    }

    protected com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate createDatabase(String a) {
        // Each call builds a fresh DbOpenHelper on the kept application context and passes this
        // connection, so the helper can reach its database processor.
        return new com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate(new DbOpenHelper(appContext, a, this));
    }
}
