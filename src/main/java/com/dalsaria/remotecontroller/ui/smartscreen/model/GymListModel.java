/*
 * Describes one section of a gym listing for a multi-type list adapter. It carries ids and a title
 * read from JSON, a type code, and a generic list of items. getItemType maps the type code to one
 * of the listed view types and falls back to TYPE_100 for any other code. The item type T is fixed
 * by the caller, so the list can hold whatever item model a section needs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GymListModel<T> extends BaseModel implements MultiItemEntity {

    /**
     * Gson reads the JSON key "pid" into pId and "rid" into rId, so the JSON names differ from the
     * field names in case.
     */
    @SerializedName("pid")
    private int pId;
    @SerializedName("rid")
    private int rId;
    private String title;
    public static final int TYPE_100 = 100;
    public static final int TYPE_0 = 0;
    public static final int TYPE_22 = 22;
    public static final int TYPE_11 = 11;
    public static final int TYPE_32 = 32;
    public static final int TYPE_39 = 39;
    public static final int TYPE_61 = 61;
    public static final int TYPE_3 = 3;
    public static final int TYPE_2 = 2;
    public static final int TYPE_206 = 206;
    public static final int TYPE_201 = 201;
    public static final int TYPE_202 = 202;
    public static final int TYPE_205 = 205;

    private int type;
    /**
     * Generic item list, so each section can hold its own kind of entry without casts at the call
     * site.
     */
    private List<T> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getrId() {
        return rId;
    }

    public void setrId(int rId) {
        this.rId = rId;
    }

    public int getpId() {
        return pId;
    }

    public void setpId(int pId) {
        this.pId = pId;
    }

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * Per-instance list of accepted codes built by an anonymous ArrayList initializer. TYPE_0 is
     * included, so a row whose type was never set still keeps type 0.
     */
    private List<Integer> supportType = new ArrayList<Integer>() {
        {
            add(TYPE_0);
            add(TYPE_100);
            add(TYPE_22);
            add(TYPE_11);
            add(TYPE_32);
            add(TYPE_39);
            add(TYPE_61);
            add(TYPE_3);
            add(TYPE_2);
            add(TYPE_206);
            add(TYPE_201);
            add(TYPE_202);
            add(TYPE_205);
        }
    };

    /**
     * Returns the stored type when it is in supportType, otherwise TYPE_100. For example, type 22
     * returns 22 and type 7 returns 100. Any new code needs both a constant and an entry in
     * supportType to reach the adapter unchanged.
     */
    @Override
    public int getItemType() {
        if (supportType.contains(getType())) {
            return getType();
        }
        return TYPE_100;
    }

}
