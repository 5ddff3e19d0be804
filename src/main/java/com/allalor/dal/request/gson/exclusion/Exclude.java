package com.allalor.dal.request.gson.exclusion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field that Gson leaves out when writing (serialize = false) or reading
 * (deserialize = false).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Exclude {
    boolean serialize() default true;

    boolean deserialize() default true;
}
