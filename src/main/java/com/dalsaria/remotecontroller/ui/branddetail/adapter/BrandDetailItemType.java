/*
 * Maps the integer codes of brand detail row kinds to enum constants and back.
 */
package com.dalsaria.remotecontroller.ui.branddetail.adapter;

/**
 * 品牌详情
 */
public enum BrandDetailItemType {
    TYPE_UNKNOWN(-1),
    TYPE_BRAND(0),
    TYPE_TITLE(1),
    TYPE_STATEMENT(2),
    TYPE_PRODUCE(3),
    TYPE_DEVICE(4),
    ;

    BrandDetailItemType(int code) {
        this.code = code;
    }

    int code;

    public final int getCode() {
        return code;
    }

    /**
     * Linear search over all constants; the codes are distinct, so at most one matches. Any other
     * code, e.g. 5 or -2, gives TYPE_UNKNOWN, as -1 does.
     */
    public static BrandDetailItemType convert(int type) {
        for (BrandDetailItemType i : BrandDetailItemType.values()) {
            if (i.getCode() == type)
                return i;
        }
        return BrandDetailItemType.TYPE_UNKNOWN;
    }
}
