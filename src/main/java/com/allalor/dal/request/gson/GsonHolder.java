/*
 * Builds one shared Gson when the class loads, with exclusion strategies that skip annotated
 * fields separately for writing and for reading. createBuilder returns a fresh builder with the
 * same two strategies, so callers can add settings and keep the same exclusions.
 */
package com.allalor.dal.request.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.allalor.dal.request.gson.exclusion.DeserializeExclusionStrategy;
import com.allalor.dal.request.gson.exclusion.SerializeExclusionStrategy;

public final class GsonHolder {
    private static final Gson GSON;

    static {
        GSON = createBuilder().create();
    }

    public static Gson getGson() {
        return GSON;
    }

    public static GsonBuilder createBuilder() {
        return new GsonBuilder()
                // 自定义序列化策略(排除无需序列化的字段)
                .addSerializationExclusionStrategy(new SerializeExclusionStrategy())
                // 自定义反序列化策略(排除无需反序列化的字段)
                .addDeserializationExclusionStrategy(new DeserializeExclusionStrategy());
    }
}
