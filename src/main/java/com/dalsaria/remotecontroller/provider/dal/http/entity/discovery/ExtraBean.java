/*
 * Serializable extra attributes for a discovery item: a score, a tag, three tag colour strings and
 * a drm string. Gson binds each field by @SerializedName.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.discovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ExtraBean implements Serializable {
    /**
     * Each annotation repeats its field name, which keeps the JSON key fixed if the field is
     * renamed. The score is a boxed Double and stays null when absent, so unboxing it without a
     * check throws.
     */
    @SerializedName("score")
    private Double score;
    @SerializedName("tag")
    private String tag;
    /**
     * The colour values are kept as raw strings. Nothing here parses or validates them, so callers
     * must handle a null or malformed value.
     */
    @SerializedName("tagColor")
    private String tagColor;
    @SerializedName("tagEndColor")
    private String tagEndColor;
    @SerializedName("tagTextColor")
    private String tagTextColor;
    @SerializedName("drm")
    private String drm;

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }

    public String getTagEndColor() {
        return tagEndColor;
    }

    public void setTagEndColor(String tagEndColor) {
        this.tagEndColor = tagEndColor;
    }

    public String getTagTextColor() {
        return tagTextColor;
    }

    public void setTagTextColor(String tagTextColor) {
        this.tagTextColor = tagTextColor;
    }

    public String getDrm() {
        return drm;
    }

    public void setDrm(String drm) {
        this.drm = drm;
    }
}
