/*
 * Lazily creates a single RapidORM connection under a fixed symbol and lets callers point it at a
 * named SQLite database. resetDatabase records the name, builds a fresh
 * HaquDatabaseOpenHelper-backed delegate, installs it on the processor that RapidORMManager holds
 * for that symbol, then calls getDb on it. resetDatabaseIfCrash repeats this with the last
 * recorded name, and every open helper created here receives this connection so its schema
 * callbacks reach the same processor.
 */
package com.ralrerix.ralrerix_base_provider.database.helper;

import android.content.Context;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.connection.RapidORMManager;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate;

import java.util.concurrent.ConcurrentHashMap;

public class DatabaseFactory extends RapidORMConnection {

    public static final String SYMBOL_DATABASE_LAUNCHER = "com.ralrerix.ralrerix_base_provider";

    private Context context;

    private String databaseName;

    private DatabaseFactory(Context context, String symbol) {
        super(symbol);
        // The application context is kept so the long-lived singleton does not hold on to an
        // Activity; the passed context is used only when getApplicationContext returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * Synchronized so that concurrent first calls create one instance; the context argument only
     * matters on the first call and is ignored after that.
     */
    public static synchronized DatabaseFactory getInstance(Context context) {
        if (Holder.instance == null) {
            Holder.instance = new DatabaseFactory(context, SYMBOL_DATABASE_LAUNCHER);
        }
        return Holder.instance;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    protected void registerDynamicDatabaseNames(ConcurrentHashMap dymaticDatabaseNames) {

    }

    @Override
    protected RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String s) {
        return createOpenHelperDelegate(s);
    }

    @Override
    public synchronized boolean resetDatabase(String databaseName) {
        this.databaseName = databaseName;
        DatabaseProcessor databaseProcessor = RapidORMManager.getInstance().getDatabaseProcessor(SYMBOL_DATABASE_LAUNCHER);
        databaseProcessor.resetRapidORMDatabaseOpenHelper(createOpenHelperDelegate(databaseName));
        databaseProcessor.getDb();
        return true;
    }

    @Override
    public synchronized boolean resetDatabaseIfCrash() {
        // Reopens with the name from the most recent resetDatabase call, which is null if
        // resetDatabase has not been called yet.
        resetDatabase(this.databaseName);
        return true;
    }

    /**
     * Each call builds a new open helper that is handed this connection, so its onCreate and
     * onUpgrade use this connection's database processor.
     */
    protected RapidORMDefaultSQLiteOpenHelperDelegate createOpenHelperDelegate(String databaseName) {
        HaquDatabaseOpenHelper HaquDatabaseOpenHelper = new HaquDatabaseOpenHelper(context, databaseName, this);
        return new RapidORMDefaultSQLiteOpenHelperDelegate(HaquDatabaseOpenHelper);
    }

    private static class Holder {
        private static DatabaseFactory instance = null;
    }
}
