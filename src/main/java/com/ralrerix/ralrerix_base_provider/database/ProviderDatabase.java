/*
 * Extends RapidORMConnection and keeps one lazily created instance. getRapidORMDatabaseOpenHelper
 * and resetDatabase both build open helpers through buildSession. Each helper wraps a
 * DatabaseOpenHelper that receives this connection, so schema callbacks reach this connection's
 * DatabaseProcessor.
 */
package com.ralrerix.ralrerix_base_provider.database;

import android.content.Context;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.connection.RapidORMManager;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDefaultSQLiteOpenHelperDelegate;

import java.util.concurrent.ConcurrentHashMap;

/**
 * A single process-wide database. Calling resetDatabase(userName) rebinds the shared session to a
 * file named after that user.
 */
public class ProviderDatabase extends RapidORMConnection {
    /**
     * The application context is preferred; the passed context is used only when
     * getApplicationContext returns null.
     */
    private Context appContext;
    private String userName;

    private static class SingletonHolder {
        /**
         * Written only inside the synchronized getInstance.
         */
        private static ProviderDatabase instance;
    }

    @Override
    protected RapidORMDatabaseOpenHelperDelegate getRapidORMDatabaseOpenHelper(String name) {
        return buildSession(name);
    }

    private ProviderDatabase(Context context, String name) {
        super(name);
        this.appContext = context.getApplicationContext();
        if (this.appContext == null) {
            this.appContext = context;
        }
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized ProviderDatabase getInstance(Context context) {
        if (SingletonHolder.instance == null) {
            SingletonHolder.instance = new ProviderDatabase(context, "com.ralrerix.ralrerix_base_provider");
        }
        return SingletonHolder.instance;
    }

    public String getUserName() {
        // Stays null until resetDatabase is first called.
        return userName;
    }

    @Override
    protected void registerDynamicDatabaseNames(ConcurrentHashMap concurrentHashMap) {

    }

    @Override
    public synchronized boolean resetDatabase(String userName) {
        // Stored before the rebuild so that resetDatabaseIfCrash() can reopen the same user's file later.
        this.userName = userName;
        // The lookup key is the same string the constructor passes to super.
        DatabaseProcessor session = RapidORMManager.getInstance().getDatabaseProcessor("com.ralrerix.ralrerix_base_provider");
        session.resetRapidORMDatabaseOpenHelper(buildSession(userName));
        session.getDb();
        return true;
    }

    @Override
    public synchronized boolean resetDatabaseIfCrash() {
        // Before any resetDatabase call userName is null, and SQLiteOpenHelper treats a null name
        // as an in-memory database.
        resetDatabase(userName);
        return true;
    }

    protected RapidORMDefaultSQLiteOpenHelperDelegate buildSession(String name) {
        // Each call creates a fresh DatabaseOpenHelper that uses name as the database file name.
        RapidORMDefaultSQLiteOpenHelperDelegate sessionBuilder = new RapidORMDefaultSQLiteOpenHelperDelegate(new DatabaseOpenHelper(appContext, name, this));
        return sessionBuilder;
    }

}
