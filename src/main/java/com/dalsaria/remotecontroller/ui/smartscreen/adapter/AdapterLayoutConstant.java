/*
 * Maps item types to layout types through a static table that is filled when the class loads;
 * getLayoutType falls back to TYPE_DEFAULT for any type not in typeMap.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter;

import java.util.HashMap;
import java.util.Map;

public class AdapterLayoutConstant {
    public static final int TYPE_DEFAULT = 100;


    public static final Map<Integer, Integer> typeMap = new HashMap<>();

    public static final Map<Integer, Integer> layoutMap = new HashMap<>();

    static {


        typeMap.put(TYPE_DEFAULT, 0);


    }

    public static void addType(int type, int layout) {

    }

    public static void addLayout(int type, int layout) {
    }


    /**
     * For example, getLayoutType(100) finds the seeded entry and returns 0, while getLayoutType(7)
     * finds nothing and returns 100.
     */
    public static int getLayoutType(int itemType) {
        Integer integer = typeMap.get(itemType);
        if (integer == null) {
            return TYPE_DEFAULT;
        }
        return integer;
    }


}
