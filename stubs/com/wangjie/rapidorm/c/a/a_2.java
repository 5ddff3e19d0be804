// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// One column of a table config (the name callers use for it).
package com.wangjie.rapidorm.c.a;

public class a_2 {
    private final String columnName;

    public a_2(String columnName) {
        this.columnName = columnName;
    }

    public String getColumnName() {
        return columnName;
    }
}
