/*
 * Describes one line of a video page for a multi-type list adapter. It holds rid and pid ids, a
 * boxed type code, a height, a list of SecondVideoModel items and a list of filter models.
 * getItemType checks the type code against supportType and uses TYPE_100 when the code is null or
 * not listed. Because the ids and type are Integer objects, they can be null when the source data
 * omits them, unlike height, which defaults to 0.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SecondVideoLineModel implements MultiItemEntity, Serializable {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;
    public static final int TYPE_21 = 21;
    public static final int TYPE_22 = 22;
    public static final int TYPE_23 = 23;
    public static final int TYPE_24 = 23;
    public static final int TYPE_31 = 31;
    public static final int TYPE_32 = 32;
    public static final int TYPE_33 = 33;
    public static final int TYPE_34 = 34;
    public static final int TYPE_35 = 35;
    public static final int TYPE_36 = 36;
    public static final int TYPE_37 = 37;
    public static final int TYPE_38 = 38;
    public static final int TYPE_41 = 41;
    public static final int TYPE_42 = 42;
    public static final int TYPE_44 = 44;
    public static final int TYPE_51 = 51;
    public static final int TYPE_52 = 52;
    public static final int TYPE_66 = 66;
    public static final int TYPE_67 = 67;
    public static final int TYPE_3 = 3;
    public static final int TYPE_82 = 82;
    public static final int TYPE_84 = 84;
    public static final int TYPE_100 = 100;
    /**
     * Negative, so this code stays apart from the positive layout codes.
     */
    public static final int TYPE_FILTER = -1;
    /**
     * Boxed Integer, so an absent value stays null rather than becoming 0.
     */
    private Integer rid;
    private Integer pid;
    /**
     * Boxed and nullable. getItemType checks for null before looking it up, so a missing type maps
     * to TYPE_100 without unboxing.
     */
    private Integer type;
    private int height;
    private List<SecondVideoModel> items;
    /**
     * Filter entries that sit next to the video items on the same line. They are kept in a
     * separate list from items.
     */
    private List<MovieFilterModel> filterModelList;

    /**
     * Per-instance list built by an anonymous ArrayList initializer. contains compares by Integer
     * equality, so the boxed type matches an autoboxed constant of the same value.
     */
    private List<Integer> supportType = new ArrayList<Integer>() {
        {
            add(TYPE_0);
            add(TYPE_1);
            add(TYPE_2);
            add(TYPE_100);
            add(TYPE_FILTER);
            add(TYPE_8);
            add(TYPE_11);
            add(TYPE_12);
            add(TYPE_82);
            add(TYPE_84);
            add(TYPE_21);
            add(TYPE_22);
            add(TYPE_23);
            add(TYPE_24);
            add(TYPE_31);
            add(TYPE_3);
            add(TYPE_32);
            add(TYPE_33);
            add(TYPE_34);
            add(TYPE_35);
            add(TYPE_37);
            add(TYPE_38);
            add(TYPE_41);
            add(TYPE_42);
            add(TYPE_44);
            add(TYPE_51);
            add(TYPE_52);
            add(TYPE_66);
            add(TYPE_67);
        }
    };


    public List<MovieFilterModel> getFilterModelList() {
        return filterModelList;
    }

    public void setFilterModelList(List<MovieFilterModel> filterModelList) {
        this.filterModelList = filterModelList;
    }

    public Integer getRid() {
        return rid;
    }

    public void setRid(Integer rid) {
        this.rid = rid;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public List<SecondVideoModel> getItems() {
        return items;
    }

    public void setItems(List<SecondVideoModel> items) {
        this.items = items;
    }

    /**
     * Null type gives TYPE_100; a listed type is returned unchanged; anything else gives TYPE_100.
     * For example, null gives 100, 33 gives 33, and 5 gives 100. A new layout code has to be added
     * to supportType as well as declared, or it falls back to 100.
     */
    @Override
    public int getItemType() {
        return getType() == null ? TYPE_100 : supportType.contains(getType()) ? getType() : TYPE_100;
    }
}
