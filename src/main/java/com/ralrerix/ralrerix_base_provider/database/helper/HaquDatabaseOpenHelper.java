/*
 * SQLite open helper whose create and upgrade callbacks hand schema work to the RapidORM
 * connection passed in. onCreate wraps the raw database in a delegate, initializes the
 * connection's processor with it and creates all tables. onUpgrade wraps and initializes the same
 * way, adds two User columns when the target version is 7 or more, then runs onCreate. The shorter
 * constructors fix the version at VERSION_CURRENT, so opening a database stored at version 6
 * triggers onUpgrade from 6 to 7.
 */
package com.ralrerix.ralrerix_base_provider.database.helper;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.wangjie.rapidorm.core.connection.DatabaseProcessor;
import com.wangjie.rapidorm.core.connection.RapidORMConnection;
import com.wangjie.rapidorm.core.delegate.database.RapidORMDefaultSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;

public class HaquDatabaseOpenHelper extends SQLiteOpenHelper {


    /**
     * 1.0.0使用数据库版本6
     */
    private static final int VERSION_V1_0_0 = 6;
    /**
     * Version 7 is the schema with the User token columns; onUpgrade tests the literal 7 rather
     * than this constant, so both must move together.
     */
    private static final int VERSION_V1_0_1 = 7;

    private static final int VERSION_CURRENT = VERSION_V1_0_1;

    private RapidORMSQLiteDatabaseDelegate rapidORMSQLiteDatabaseDelegate;

    public HaquDatabaseOpenHelper(Context context, String name, RapidORMConnection RapidORMConnection) {
        this(context, name, VERSION_CURRENT, RapidORMConnection);
    }

    public HaquDatabaseOpenHelper(Context context, String name, int version, RapidORMConnection RapidORMConnection) {
        this(context, name, null, version, RapidORMConnection);
    }

    public HaquDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, RapidORMConnection RapidORMConnection) {
        super(context, name, factory, version);
        this.rapidORMConnection = RapidORMConnection;
    }

    public HaquDatabaseOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    private RapidORMConnection rapidORMConnection;

    @Override
    public void onCreate(SQLiteDatabase db) {
        rapidORMSQLiteDatabaseDelegate = new RapidORMDefaultSQLiteDatabaseDelegate(db);
        DatabaseProcessor databaseProcessor = rapidORMConnection.getDatabaseProcessor();
        databaseProcessor.initializeDatabase(rapidORMSQLiteDatabaseDelegate);
        // onUpgrade also ends here after its column changes, so this same table creation runs
        // against a database that already has tables.
        databaseProcessor.createAllTable(rapidORMSQLiteDatabaseDelegate, true);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        rapidORMSQLiteDatabaseDelegate = new RapidORMDefaultSQLiteDatabaseDelegate(db);
        rapidORMConnection.getDatabaseProcessor().initializeDatabase(rapidORMSQLiteDatabaseDelegate);

        // The check uses newVersion, not oldVersion. Example: 6 to 7 adds token and os_token; a
        // later 7 to 8 runs both statements again, the duplicate-column error is caught and
        // logged, and the upgrade still reaches onCreate.
        if (newVersion >= 7) {
            try {
                // Both statements share one try block, so if this one fails the os_token column is
                // not attempted.
                rapidORMSQLiteDatabaseDelegate.execSQL("ALTER table `User` add column `token` char(20)");
                rapidORMSQLiteDatabaseDelegate.execSQL("ALTER table `User` add column `os_token` char(20)");
                Log.d("AppDatabaseOpenHelper", "add column success:" + newVersion);
            } catch (Exception e) {
                Log.d("AppDatabaseOpenHelper", "add column failed " + newVersion, e);
                e.printStackTrace();
            }
        }
        onCreate(db);
    }

}
