package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * Event wrapper for one MenuModel of a box reply.
 */
public class MenuRemoveEventModel implements Serializable {
    public MenuRemoveEventModel(MenuModel menuModel) {
        this.menuModel = menuModel;
    }

    private MenuModel menuModel;

    public MenuModel getMenuModel() {
        return menuModel;
    }

    public void setMenuModel(MenuModel menuModel) {
        this.menuModel = menuModel;
    }
}
