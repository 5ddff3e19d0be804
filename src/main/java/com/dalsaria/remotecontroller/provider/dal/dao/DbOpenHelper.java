/*
 * Opens the SQLite database for a RapidORM connection and leaves table setup to that connection's
 * database processor. The shorter constructors fill in version 1 and no cursor factory. On
 * creation the raw database is wrapped in a RapidORM delegate, the processor is initialised with
 * it and all tables are created. On upgrade the same steps run again through onCreate.
 */
package com.dalsaria.remotecontroller.provider.dal.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

    private com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate session;
    private com.wangjie.rapidorm.core.connection.RapidORMConnection manager;

    public DbOpenHelper(Context context,
                        String databaseName,
                        com.wangjie.rapidorm.core.connection.RapidORMConnection manager) {
        // Version 1 is fixed here, so onUpgrade only runs when the four- or five-argument form is
        // given a higher version than the stored one.
        this(context, databaseName, 1, manager);
        this.manager = manager;
    }

    public DbOpenHelper(Context context,
                        String databaseName,
                        int version,
                        com.wangjie.rapidorm.core.connection.RapidORMConnection manager) {
        this(context, databaseName, null, version, manager);
        this.manager = manager;
    }

    public DbOpenHelper(Context context,
                        String databaseName,
                        SQLiteDatabase.CursorFactory factory,
                        int version,
                        com.wangjie.rapidorm.core.connection.RapidORMConnection manager) {
        super(context, databaseName, factory, version);
        this.manager = manager;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        session = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor managerSession = manager.getDatabaseProcessor();
        // The processor receives the session here before it is asked to create tables with it.
        managerSession.initializeDatabase(session);
        managerSession.createAllTable(session, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        session = new com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate(db);
        com.wangjie.rapidorm.core.connection.DatabaseProcessor managerSession = manager.getDatabaseProcessor();
        managerSession.initializeDatabase(session);
        // onCreate wraps and initialises a second time and then creates all tables; no step moves
        // data between versions.
        onCreate(db);
    }
}
