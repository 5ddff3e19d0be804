/*
 * Serializable item for a discovery list with an id, a user name, a user image and a comment
 * title, each bound to a JSON key by @SerializedName.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.discovery;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataBean implements Serializable {
    /**
     * The annotation pins each JSON key, so a Java field can be renamed without changing its key.
     * Only cmt_title differs from its field name.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("dusernm")
    private String dusernm;
    @SerializedName("duserimg")
    private String duserimg;
    @SerializedName("cmt_title")
    private String cmtTitle;

    /**
     * The id is a boxed Integer and is null when the key is absent, so unboxing it to int would
     * throw.
     */
    public Integer getId() {

        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getDusernm() {
        return dusernm;
    }

    public void setDusernm(String dusernm) {
        this.dusernm = dusernm;
    }

    public String getDuserimg() {
        return duserimg;
    }

    public void setDuserimg(String duserimg) {
        this.duserimg = duserimg;
    }

    public String getCmtTitle() {
        return cmtTitle;
    }

    public void setCmtTitle(String cmtTitle) {
        this.cmtTitle = cmtTitle;
    }
}
