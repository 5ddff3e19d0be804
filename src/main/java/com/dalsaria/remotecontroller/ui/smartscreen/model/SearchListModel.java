/*
 * Describes one row of search results for a multi-type list adapter. It holds a type code and an
 * untyped item list, and getItemType maps the code to a supported view type. Unknown codes fall
 * back to TYPE_100.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class SearchListModel extends BaseModel implements MultiItemEntity {

    public static final int TYPE_100 = 100;
    /**
     * Negative so that it cannot clash with the positive codes below.
     */
    public static final int TYPE_FILTER = -1;
    public static final int TYPE_72 = 72;
    public static final int TYPE_81 = 81;
    public static final int TYPE_82 = 82;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;


    private int type;
    private List items;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        this.items = items;
    }

    /**
     * Per-instance list of accepted codes. It includes -1, but not 0, so a row whose type was
     * never set maps to TYPE_100.
     */
    private List<Integer> supportType = new ArrayList<Integer>() {
        {
            add(TYPE_100);
            add(TYPE_FILTER);
            add(TYPE_72);
            add(TYPE_81);
            add(TYPE_82);
            add(TYPE_1);
            add(TYPE_2);
        }
    };

    /**
     * Returns the stored code when it is listed, otherwise TYPE_100. For example, type -1 gives
     * -1, type 81 gives 81, and type 0 or 90 gives 100.
     */
    @Override
    public int getItemType() {
        if (supportType.contains(getType())) {
            return getType();
        }
        return TYPE_100;
    }

}
