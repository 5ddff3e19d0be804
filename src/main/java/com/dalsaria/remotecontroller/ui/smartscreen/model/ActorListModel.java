/*
 * Describes one row of an actor list for a multi-type list adapter. It holds a raw type code and
 * an untyped list of items, and getItemType turns the code into a view type the adapter supports.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ActorListModel extends BaseModel implements MultiItemEntity {

    public static final int TYPE_100 = 100;
    public static final int TYPE_102 = 102;
    public static final int TYPE_3 = 3;
    public static final int TYPE_1 = 1;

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
     * Each instance builds its own list of accepted codes through an anonymous ArrayList
     * initializer, and getItemType checks membership against it.
     */
    private List<Integer> supportType = new ArrayList<Integer>() {
        {
            add(TYPE_100);
            add(TYPE_102);
            add(TYPE_3);
            add(TYPE_1);

        }
    };

    /**
     * Returns the stored code only when it is one of the four listed. Any other code, including
     * the default 0, falls back to TYPE_100, so type 102 gives 102 and type 5 gives 100.
     */
    @Override
    public int getItemType() {
        if (supportType.contains(getType())) {
            return getType();
        }
        return TYPE_100;
    }

}
