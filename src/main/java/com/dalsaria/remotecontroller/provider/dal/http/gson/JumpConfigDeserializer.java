/*
 * A Gson deserializer for JumpConfig. It first reads the whole object with the Gson held by
 * GsonHolder, then reparses the "param" member into a concrete JumpParam class chosen by the
 * config's jump type. deserialize only delegates to deserializeConfig, which is public so it can
 * also be called directly with a JsonElement.
 */
package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.leradbase.base_data.entity.JumpParam;
import com.dalsaria.leradbase.base_data.entity.JumpType;
import com.dalsaria.leradbase.base_data.entity.RouterInfo;
import com.dalsaria.leradbase.base_data.entity.target.CommandJumpParam;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * 根据接口JumpType实现的具体类
 */
public class JumpConfigDeserializer implements JsonDeserializer<JumpConfig> {


    @Override
    public JumpConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return deserializeConfig(json, typeOfT, context);
    }

    /**
     * 解析数据，type未知时{@code JumpConfig#param}为null
     * 若type是已定义的THIRD_OUTER、EDUCATION或ETNA_COMMAND，则{@code JumpConfig#param}被解析到{@code JumpParam}的具体类型
     * {@code JumpType#convert}
     */
    public JumpConfig deserializeConfig(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // This first read fills the plain fields. param is handled afterwards because the declared
        // JumpParam type does not tell Gson which concrete class to build.
        JumpConfig config = com.allalor.dal.request.gson.GsonHolder.getGson().fromJson(json, typeOfT);
        JsonElement elemData = json.getAsJsonObject().get("param");
        // Reparsing is skipped when the member is absent, when the first read returned null, or
        // when the member is JSON null, whose toString is "null". In those cases param stays as
        // the first read left it.
        if (elemData != null && config != null && !"null".equals(elemData.toString())) {
            // The config's numeric type is read, with UNKNOWN's ordinal passed to getType, and
            // convert then maps it back to a JumpType.
            int targetModelTypeId = config.getType(JumpType.UNKNOWN.ordinal());
            // getAsJsonObject throws IllegalStateException if param is a primitive or an array
            // rather than an object.
            config.setParam(parseParam(elemData.getAsJsonObject(), JumpType.convert(targetModelTypeId)));
        }
        return config;
    }

    /**
     * 根据跳转type类型，解析json对象
     */
    private JumpParam parseParam(JsonObject itemJsonObject, JumpType targetModelType) {
        JumpParam param = null;
        // Uses the plain Gson, so this adapter is not applied again to the nested data. Any other
        // jump type, including UNKNOWN, matches no case and yields null, which the caller then
        // stores as param.
        switch (targetModelType) {
            case THIRD_OUTER:
                param = GsonProvider.getPlainGson().fromJson(itemJsonObject, RouterInfo.class);
                break;
            case EDUCATION:
                param = GsonProvider.getPlainGson().fromJson(itemJsonObject, EducationJumpParam.class);
                break;
            case ETNA_COMMAND:
                param = GsonProvider.getPlainGson().fromJson(itemJsonObject, CommandJumpParam.class);
                break;
        }
        return param;
    }
}
