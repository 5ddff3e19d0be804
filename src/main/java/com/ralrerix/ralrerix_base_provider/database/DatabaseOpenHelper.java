package com.ralrerix.ralrerix_base_provider.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Opens SQLite and hands the raw database to the ORM session of the provider given at
 * construction.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    private com.wangjie.rapidorm.c.b.b_2 ormProvider;
    private com.wangjie.rapidorm.c.d.a.b_2 ormDatabase;

    public DatabaseOpenHelper(Context context, String name, com.wangjie.rapidorm.c.b.b_2 provider) {
        // Schema version 7. Opening an older file runs onUpgrade.
        this(context, name, 7, provider);
        this.ormProvider = provider;
    }

    public DatabaseOpenHelper(Context context, String name, int version, com.wangjie.rapidorm.c.b.b_2 provider) {
        this(context, name, null, version, provider);
        this.ormProvider = provider;
    }

    public DatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, com.wangjie.rapidorm.c.b.b_2 provider) {
        super(context, name, factory, version);
        this.ormProvider = provider;
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        ormDatabase = new com.wangjie.rapidorm.c.d.a.a_2(sqLiteDatabase);
        com.wangjie.rapidorm.c.b.a_2 session = ormProvider.c();
        session.a(ormDatabase);
        session.a(ormDatabase, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        ormDatabase = new com.wangjie.rapidorm.c.d.a.a_2(sqLiteDatabase);
        {
            com.wangjie.rapidorm.c.b.a_2 session = ormProvider.c();
            session.a(ormDatabase);
        }

        try {
            // Only the new version is checked, so every upgrade that ends at 7 or above retries
            // both ALTERs. An existing column makes SQLite throw, which is logged, and a failure
            // on the first ALTER skips the second.
            if (newVersion >= 7) {
                {
                    String sql = "ALTER table `User` add column `token` char(20)";
                    ormDatabase.a(sql);
                    sql = "ALTER table `User` add column `os_token` char(20)";
                    ormDatabase.a(sql);
                    Log.d("AppDatabaseOpenHelper", "add column success:" + newVersion);
                }
            }
        } catch (Exception ex) {
            Log.d("AppDatabaseOpenHelper", "add column failed " + newVersion, ex);
            ex.printStackTrace();
        }

        // The create path runs after the migration, so the session is set up the same way as for a
        // new file.
        onCreate(sqLiteDatabase);
    }
}
