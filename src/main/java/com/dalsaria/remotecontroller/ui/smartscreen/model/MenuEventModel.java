/*
 * Wraps one MenuModelList in a serializable holder. The constructor sets it, and the setter can
 * replace it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class MenuEventModel implements Serializable {

    private MenuModelList menuModelList;

    public MenuEventModel(MenuModelList menuModelList) {
        this.menuModelList = menuModelList;
    }

    public MenuModelList getMenuModelList() {
        return menuModelList;
    }

    public void setMenuModelList(MenuModelList menuModelList) {
        this.menuModelList = menuModelList;
    }
}
