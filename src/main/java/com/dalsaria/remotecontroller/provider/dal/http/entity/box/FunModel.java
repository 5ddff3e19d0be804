/*
 * Serializable model of one function tile, filled from JSON by Gson according to the field
 * annotations. Most annotated fields accept either of two JSON keys, so payloads with differently
 * named keys land in the same object. Identity rests on type alone: equals and hashCode both read
 * only that field, so sets and list lookups treat two tiles with the same type as one, even when
 * their name, icon or badge differ.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class FunModel implements Serializable {
    public static final String TYPE_UPLOAD_APK = "scyy";//上传安装包
    public static final String TYPE_SYS_SHUTDOWN = "";
    public static final String TYPE_SYS_ZDDJ = "";
    public static final String TYPE_SYS_CLEAR = "";
    public static final String TYPE_SYS_YX = "";
    public static final String TYPE_SYS_SZ = "";
    public static final String TYPE_SYS_FIND_CONTROLLER = "";
    public static final String TYPE_SYS_TXJZ = "";
    public static final String TYPE_REMOTE_CONTROLLER = "";
    public static final String TYPE_VIDEO_CALL = "";
    public static final String TYPE_VIDEO_MEETING = "sphy";//视频会议
    public static final String TYPE_ATMOSPHERE = "";
    public static final String TYPE_APP_CENTER = "";
    public static final String TYPE_REMOTE_PIC = "";
    public static final String TYPE_REMOTE_CACHE = "";
    public static final String TYPE_REMOTE_CAST = "";
    public static final String TYPE_BOARD = "";
    public static final String TYPE_SCREEN_SHARE = "";
    public static final String TYPE_SCREEN_SHARE_CAST = "";
    public static final String TYPE_VIDEO_REMOTE = "";

    /**
     * Gson reads this from either "type" or "key" and writes it back as "type"; icon, name and
     * backGround below follow the same value/alternate rule.
     */
    @SerializedName(value = "type", alternate = "key")
    private String type;
    @SerializedName(value = "icon", alternate = "icon_url")
    private String icon;
    @SerializedName(value = "name", alternate = "title")
    private String name;
    @SerializedName(value = "backGround", alternate = "bg_color")
    private String backGround;
    /**
     * Read from "red_dot" as an int; stays 0 when the key is absent from the payload.
     */
    @SerializedName("red_dot")
    private int showBadge;
    /**
     * Carries no annotation, so Gson uses the field name "param" itself as the JSON key.
     */
    private String param;


    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBackGround() {
        return backGround;
    }

    public void setBackGround(String backGround) {
        this.backGround = backGround;
    }

    public int getShowBadge() {
        return showBadge;
    }

    public void setShowBadge(int showBadge) {
        this.showBadge = showBadge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FunModel funModel = (FunModel) o;
        // Only type is compared; equalsSafe makes two null types equal instead of throwing.
        return NullSafeUtils.equalsSafe(type, funModel.type);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by hashing type alone; a null type hashes to 31, the value
        // Objects.hash gives for a single null element.
        return Objects.hash(type);
    }
}
