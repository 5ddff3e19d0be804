/*
 * Enumerates resource categories, pairing an int code with a category string; XIANG_SHENG,
 * XIAO_PIN and PING_SHU share "quyi", so the string alone cannot tell them apart.
 */
package com.quavador.dca.resource.bean.comm;

public enum ResCommType {
    STORY(1, "story"),
    GUO_XUE(2, "guoxue"),
    CHILD_SONG(3, "childsong"),
    POETRY(4, "poetry"),
    XIANG_SHENG(5, "quyi"),
    XIAO_PIN(6, "quyi"),
    PING_SHU(7,"quyi") ;

    private int value;
    private String type;

    ResCommType(int value, String type) {
        this.value = value;
        this.type = type;
    }


    public final String getType() {
        return type;
    }

    public final int getValue() {
        return value;
    }


}
