/*
 * Keeps two shared Gson instances built from the same exclusion strategies: one plain, and one
 * that also parses JumpConfig through a custom deserializer. toList turns a JSON array into a
 * typed List and uses the JumpConfig-aware instance unless another is passed.
 */
package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.allalor.dal.request.gson.exclusion.DeserializeExclusionStrategy;
import com.allalor.dal.request.gson.exclusion.SerializeExclusionStrategy;

import java.lang.reflect.Type;
import java.util.List;

public final class GsonHelper {

    /**
     * Carries no JumpConfig adapter, so JumpConfig is mapped field by field, and the serializer in
     * this package relies on that.
     */
    private static final Gson ORIGINAL_GSON = generateOriginalGsonBuilder().create();
    private static final Gson GSON = generateOriginalGsonBuilder()
            .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
            .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
            .create();

    private GsonHelper() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getOriginalGson() {
        return ORIGINAL_GSON;
    }

    /**
     * Returns a new builder on every call, so adapters added for GSON do not reach ORIGINAL_GSON.
     */
    private static GsonBuilder generateOriginalGsonBuilder() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new SerializeExclusionStrategy())
                .addDeserializationExclusionStrategy(new DeserializeExclusionStrategy());
    }

    public static <T> List<T> toList(String gsonString, Class<T> cls) {
        return toList(GsonHelper.getGson(), gsonString, cls);
    }

    public static <T> List<T> toList(Gson gson, String gsonString, Class<T> cls) {
        return gson.fromJson(gsonString, getListType(cls));
    }

    /**
     * Builds List<cls> at runtime, because a bare Class cannot carry the element type; for
     * Foo.class the result is List<Foo>, so fromJson creates Foo elements.
     */
    public static Type getListType(Type cls) {
        return TypeToken.getParameterized(List.class, cls).getType();
    }
}
