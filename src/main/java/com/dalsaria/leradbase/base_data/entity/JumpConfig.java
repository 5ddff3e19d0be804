package com.dalsaria.leradbase.base_data.entity;

import java.io.Serializable;

/**
 * Where a tile or link leads: a link ("db://..." page of the box, or a URL), its type (JumpType
 * ordinal) and a typed param that JumpConfigDeserializer fills by type.
 */
public class JumpConfig implements Serializable {
    private Integer type;
    private String link;
    private transient JumpParam param;

    public Integer getType() {
        return type;
    }

    /** The type, or defaultType when it is not set. */
    public int getType(int defaultType) {
        return type == null ? defaultType : type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public JumpParam getParam() {
        return param;
    }

    public void setParam(JumpParam param) {
        this.param = param;
    }
}
