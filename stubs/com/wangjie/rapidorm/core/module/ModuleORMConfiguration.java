// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// A module's table configs, registered with a DatabaseProcessor.
package com.wangjie.rapidorm.core.module;

import com.wangjie.rapidorm.core.config.TableConfig;

import java.util.HashMap;

public abstract class ModuleORMConfiguration {
    protected abstract void registerTableConfigMapper(HashMap<Class, TableConfig> tableConfigMapper);

    public HashMap<Class, TableConfig> getTableConfigMapper() {
        HashMap<Class, TableConfig> mapper = new HashMap<>();
        registerTableConfigMapper(mapper);
        return mapper;
    }
}
