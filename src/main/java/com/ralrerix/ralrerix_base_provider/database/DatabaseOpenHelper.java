/*
 * Opens the SQLite file for a RapidORM connection. On creation it wraps the raw database in a
 * RapidORM delegate, initialises the connection's DatabaseProcessor with it and creates all
 * tables. On upgrade it re-initialises the processor, adds two columns to the User table, and then
 * runs the same creation path. Every constructor chains to the five-argument one; the shortest one
 * fixes the schema version at 7 with no cursor factory.
 */
package com.ralrerix.ralrerix_base_provider.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private RapidORMConnection ormProvider;
    private RapidORMSQLiteDatabaseDelegate ormDatabase;

    public DatabaseOpenHelper(Context context, String name, RapidORMConnection provider) {
        this(context, name, 7, provider);
        this.ormProvider = provider;
    }

    public DatabaseOpenHelper(Context context, String name, int version, RapidORMConnection provider) {
        this(context, name, null, version, provider);
        this.ormProvider = provider;
    }

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, RapidORMConnection provider) {
        super(context, name, factory, version);
        this.ormProvider = provider;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // The delegate is rebuilt on each callback, so it always wraps the database instance
        // passed in.
        ormDatabase = new RapidORMDefaultSQLiteDatabaseDelegate(sqLiteDatabase);
        DatabaseProcessor session = ormProvider.getDatabaseProcessor();
        // The processor is initialised with the delegate before tables are created, so table
        // creation runs against this database.
        session.initializeDatabase(ormDatabase);
        session.createAllTable(ormDatabase, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        ormDatabase = new RapidORMDefaultSQLiteDatabaseDelegate(sqLiteDatabase);
        {
            DatabaseProcessor session = ormProvider.getDatabaseProcessor();
            // The processor is initialised first, so the migration and the later onCreate both use
            // this delegate.
            session.initializeDatabase(ormDatabase);
        }

        // If either ALTER fails, for example because the column already exists, the failure is
        // logged and swallowed and the upgrade still reaches onCreate. A failure in the first
        // ALTER skips the second.
        try {
            // The gate checks only the target version, so the columns are added on any upgrade to
            // version 7 or higher, whatever oldVersion is.
            if (newVersion >= 7) {
                {
                    String sql = "ALTER table `User` add column `token` char(20)";
                    ormDatabase.execSQL(sql);
                    sql = "ALTER table `User` add column `os_token` char(20)";
                    ormDatabase.execSQL(sql);
                    Log.d("AppDatabaseOpenHelper", "add column success:" + newVersion);
                }
            }
        } catch (Exception ex) {
            Log.d("AppDatabaseOpenHelper", "add column failed " + newVersion, ex);
            ex.printStackTrace();
        }

        // After the column changes, the creation path runs again on the upgraded database.
        onCreate(sqLiteDatabase);
    }
}
