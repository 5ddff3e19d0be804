/*
 * Keeps one RapidORM connection under a fixed symbol and builds each SQLite open helper from a
 * stored context and a database name. getInstance creates that single instance under a class lock.
 * resetDatabase records the name, finds the processor registered under the same symbol, swaps in a
 * fresh helper, then fetches the database from it. resetDatabaseIfCrash repeats that reset with
 * the last recorded name.
 */
package com.dalsaria.remotecontroller.provider.dal.db.dao;

import android.content.Context;
import android.util.Log;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.connection.RapidORMManager;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate;

import com.dalsaria.remotecontroller.provider.dal.dao.DbOpenHelper;

import java.util.concurrent.ConcurrentHashMap;

public class RemoteControllerDatabaseFactory extends RapidORMConnection {
    public static final String SYMBOL_DATABASE_LAUNCHER = "com.dalsaria.remotecontroller";
    private String databaseName;
    private Context context;

    @Override
    protected RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String name) {
        return createOpenHelperDelegate(name);
    }

    private RemoteControllerDatabaseFactory(Context context, String symbol) {
        super(symbol);
        // Falls back to the passed context below when getApplicationContext returns null.
        this.context = context.getApplicationContext();
        if (this.context == null) {
            this.context = context;
        }
    }

    /**
     * Synchronized so two first callers cannot build two instances; only the first caller's
     * context is kept, and later contexts are ignored.
     */
    public synchronized static RemoteControllerDatabaseFactory getInstance(Context context) {
        if (Holder.instance == null) {
            Holder.instance = new RemoteControllerDatabaseFactory(context, SYMBOL_DATABASE_LAUNCHER);
        }
        return Holder.instance;
    }

    private static class Holder {
        private static RemoteControllerDatabaseFactory instance;
    }

    /**
     * Null until resetDatabase has run once.
     */
    public String getDatabaseName() {
        return databaseName;
    }

    @Override
    public synchronized boolean resetDatabase(String databaseName) {
        this.databaseName = databaseName;
        // Looks up the processor by the same symbol passed to super, so it acts on this
        // connection's database.
        DatabaseProcessor databaseProcessor = RapidORMManager.getInstance().getDatabaseProcessor(SYMBOL_DATABASE_LAUNCHER);
        databaseProcessor.resetRapidORMDatabaseOpenHelper(this.createOpenHelperDelegate(databaseName));
        databaseProcessor.getDb();
        return true;
    }

    @Override
    public synchronized boolean resetDatabaseIfCrash() {
        Log.e("RemoteDbTag", "databaseName:" + this.databaseName);
        // If resetDatabase never ran, databaseName is still null and is passed on as null.
        this.resetDatabase(this.databaseName);
        return true;
    }

    /**
     * Left empty, so no dynamic database names are added to the map.
     */
    @Override
    protected void registerDynamicDatabaseNames(ConcurrentHashMap map) {

    }

    /**
     * Builds a new DbOpenHelper on every call, passing this connection; both the superclass hook
     * and resetDatabase rely on it.
     */
    protected RapidORMDefaultSQLiteOpenHelperDelegate createOpenHelperDelegate(String name) {
        return new RapidORMDefaultSQLiteOpenHelperDelegate(new DbOpenHelper(context, name, this));
    }

}
