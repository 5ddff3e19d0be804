// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// The database of one symbol: its registered table configs and its open database.
package com.wangjie.rapidorm.core.connection;

import com.wangjie.rapidorm.core.config.TableConfig;
import com.wangjie.rapidorm.core.delegate.database.RapidORMSQLiteDatabaseDelegate;
import com.wangjie.rapidorm.core.delegate.openhelper.RapidORMDatabaseOpenHelperDelegate;
import com.wangjie.rapidorm.core.module.ModuleORMConfiguration;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class DatabaseProcessor {
    private final Map<Class, TableConfig> tableConfigMapper = new HashMap<>();
    private RapidORMDatabaseOpenHelperDelegate openHelper;
    private RapidORMSQLiteDatabaseDelegate db;

    /** Registers a module's tables; with the database already open they are created at once. */
    public synchronized void addModuleConfiguration(ModuleORMConfiguration configuration) {
        Map<Class, TableConfig> mapper = configuration.getTableConfigMapper();
        tableConfigMapper.putAll(mapper);
        if (db != null) {
            createTables(db, mapper.values(), true);
        }
    }

    public synchronized TableConfig getTableConfig(Class clazz) {
        TableConfig tableConfig = tableConfigMapper.get(clazz);
        if (tableConfig == null) {
            throw new IllegalStateException("no table config registered for " + clazz.getName());
        }
        return tableConfig;
    }

    /** Switches to another database file; it opens on the next getDb(). */
    public synchronized void resetRapidORMDatabaseOpenHelper(RapidORMDatabaseOpenHelperDelegate openHelper) {
        if (this.openHelper != null) {
            this.openHelper.close();
        }
        this.openHelper = openHelper;
        this.db = null;
    }

    /** Called by an open helper while it creates or upgrades the file. */
    public synchronized void initializeDatabase(RapidORMSQLiteDatabaseDelegate db) {
        this.db = db;
    }

    public synchronized void createAllTable(RapidORMSQLiteDatabaseDelegate db, boolean ifNotExists) {
        createTables(db, tableConfigMapper.values(), ifNotExists);
    }

    public synchronized RapidORMSQLiteDatabaseDelegate getDb() {
        if (openHelper == null) {
            throw new IllegalStateException("no database set: resetRapidORMDatabaseOpenHelper first");
        }
        db = openHelper.getWritableDatabase();
        return db;
    }

    private static void createTables(RapidORMSQLiteDatabaseDelegate db, Collection<TableConfig> tableConfigs, boolean ifNotExists) {
        for (TableConfig tableConfig : tableConfigs) {
            try {
                tableConfig.createTable(db, ifNotExists);
            } catch (Exception e) {
                throw new IllegalStateException("create table " + tableConfig.getTableName(), e);
            }
        }
    }
}
