// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// A WHERE condition with its arguments.
package com.wangjie.rapidorm.core.generate.builder;

public class Where {
    final String sql;
    final String[] args;

    private Where(String sql, String[] args) {
        this.sql = sql;
        this.args = args;
    }

    public static Where eq(String column, Object value) {
        return new Where("`" + column + "` = ?", new String[]{String.valueOf(value)});
    }
}
