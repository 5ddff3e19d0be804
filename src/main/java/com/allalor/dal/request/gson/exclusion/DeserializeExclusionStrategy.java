/*
 * Tells Gson which fields to skip when reading JSON. A field is skipped only when it carries
 * Exclude with deserialize set to false, and no class is ever skipped.
 */
package com.allalor.dal.request.gson.exclusion;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * DeserializeExclusionStrategy 排除无需反序列化的字段
 */
public class DeserializeExclusionStrategy implements ExclusionStrategy {
    private static final String TAG = DeserializeExclusionStrategy.class.getSimpleName();

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        // Any Throwable from the annotation lookup is swallowed, so that field falls through to
        // false and is read normally.
        try {
            Exclude annotation = f.getAnnotation(Exclude.class);
            if (annotation != null) {
                return !annotation.deserialize();
            }
        } catch (Throwable tr) {
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }

}
