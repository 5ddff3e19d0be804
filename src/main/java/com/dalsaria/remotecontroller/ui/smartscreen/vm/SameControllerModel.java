/*
 * Holds only a view-type number for items in a multi-type list and exposes it through
 * MultiItemEntity, so the adapter can choose a layout for each item.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vm;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class SameControllerModel implements MultiItemEntity, Serializable {
    /**
     * Values for type: 0 for the left item and 1 to 5 for the right-hand variants. The constructor
     * and setter accept any int without checking it against these.
     */
    public static final int TYPE_LEFT = 0;
    public static final int TYPE_RIGHT = 1;
    public static final int TYPE_RIGHT_1 = 2;
    public static final int TYPE_RIGHT_2 = 3;
    public static final int TYPE_RIGHT_3 = 4;
    public static final int TYPE_RIGHT_4 = 5;

    private int type;

    public SameControllerModel(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return getType();
    }
}
