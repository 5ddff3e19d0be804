// Stand-in for RapidORM (com.wangjie.rapidorm, not served by any registry), written from this program's
// callers and its generated *_RORM table configs: a real SQLite store through android.database.
// Marks an entity field that is a table column (the *_RORM configs hold the column details).
package com.wangjie.rapidorm.a.a;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface a_2 {
}
