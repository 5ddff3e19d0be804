/*
 * Writes a JumpConfig as JSON in two passes. First the plain Gson writes every field in the
 * default way. Then the "param" member is replaced by a version written with the class that
 * matches the jump type, which JumpType.convert picks from the config's type int.
 */
package com.dalsaria.remotecontroller.provider.dal.http.gson;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.leradbase.base_data.entity.JumpParam;
import com.dalsaria.leradbase.base_data.entity.JumpType;
import com.dalsaria.leradbase.base_data.entity.RouterInfo;
import com.dalsaria.leradbase.base_data.entity.target.CommandJumpParam;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class JumpConfigSerializer implements JsonSerializer<JumpConfig> {

    @Override
    public JsonElement serialize(JumpConfig src, Type typeOfSrc, JsonSerializationContext context) {
        int type = src.getType(JumpType.UNKNOWN.ordinal());
        // The plain Gson has no JumpConfig adapter, so this gives the default field output; the
        // string is parsed back into a tree so that one member can be swapped.
        String jumpJsonString = GsonHelper.getOriginalGson().toJson(src);
        JsonElement jumpJsonElement = new JsonParser().parse(jumpJsonString);
        JsonObject jsonObject = jumpJsonElement.getAsJsonObject();
        // add overwrites the "param" key from the first pass; for example, for an ETNA_COMMAND
        // jump, param is rewritten with CommandJumpParam's fields.
        jsonObject.add("param", getJsonObject(src.getParam(), JumpType.convert(type)));
        return jsonObject;
    }


    /**
     * Param is written using the declared class for its type, so only that class's fields appear.
     * A null param yields null, so it is written as "param": null like the unlisted types.
     */
    private JsonObject getJsonObject(JumpParam param, JumpType jumpType) {
        JsonObject jsonObject = null;
        if (param == null) {
            return jsonObject;
        }
        JsonParser parser = new JsonParser();
        // A null JumpType from convert would make this switch throw NullPointerException.
        switch (jumpType) {
            case ETNA_COMMAND:
                String commandParam = GsonHelper.getOriginalGson().toJson(param, CommandJumpParam.class);
                jsonObject = parser.parse(commandParam).getAsJsonObject();
                break;
            case THIRD_OUTER:
                String routerParam = GsonHelper.getOriginalGson().toJson(param, RouterInfo.class);
                jsonObject = parser.parse(routerParam).getAsJsonObject();
                break;
            case EDUCATION:
                String educationParam = GsonHelper.getOriginalGson().toJson(param, EducationJumpParam.class);
                jsonObject = parser.parse(educationParam).getAsJsonObject();
                break;
        }
        return jsonObject;

    }
}
