// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// One DatabaseProcessor for each database symbol.
package com.wangjie.rapidorm.core.connection;

import java.util.HashMap;
import java.util.Map;

public class RapidORMManager {
    private static final RapidORMManager INSTANCE = new RapidORMManager();
    private final Map<String, DatabaseProcessor> processors = new HashMap<>();

    public static RapidORMManager getInstance() {
        return INSTANCE;
    }

    public synchronized DatabaseProcessor getDatabaseProcessor(String symbol) {
        DatabaseProcessor processor = processors.get(symbol);
        if (processor == null) {
            processor = new DatabaseProcessor();
            processors.put(symbol, processor);
        }
        return processor;
    }
}
