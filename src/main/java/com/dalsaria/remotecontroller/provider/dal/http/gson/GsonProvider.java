/*
 * Builds two shared Gson instances once, at class load, both from newGsonBuilder with the same
 * serialization and deserialization exclusion strategies. The adapted one also registers
 * JumpConfigDeserializer so that JumpConfig values get a typed param. The plain one does not, and
 * the deserializer uses it to parse those params. fromJsonList turns a JSON array into a List of a
 * given element class, using toListType.
 */
package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public final class GsonProvider {
    private static final Gson plainGson = newGsonBuilder().create();
    private static final Gson adaptedGson = newGsonBuilder()
            // Adapt
            .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
            .registerTypeAdapter(JumpConfig.class, new JumpConfigDeserializer())
            .create();

    public static Gson getAdaptedGson() {
        return adaptedGson;
    }

    public static Gson getPlainGson() {
        return plainGson;
    }

    private static GsonBuilder newGsonBuilder() {
        return new GsonBuilder()
                .addSerializationExclusionStrategy(new com.allalor.dal.request.gson.exclusion.SerializeExclusionStrategy())
                .addDeserializationExclusionStrategy(new com.allalor.dal.request.gson.exclusion.DeserializeExclusionStrategy());
    }

    /**
     * The one-argument form uses the adapted Gson, so any JumpConfig objects in the list go
     * through JumpConfigDeserializer.
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return fromJsonList(getAdaptedGson(), json, clazz);
    }

    public static <T> List<T> fromJsonList(Gson gson, String json, Class<T> clazz) {
        return gson.fromJson(json, toListType(clazz));
    }

    /**
     * A raw Class loses its element type to erasure, so this builds the parameterized type that
     * Gson needs. For example, String.class becomes List<String>.
     */
    public static Type toListType(Type clazz) {
        return TypeToken.getParameterized(List.class, clazz).getType();
    }

}
