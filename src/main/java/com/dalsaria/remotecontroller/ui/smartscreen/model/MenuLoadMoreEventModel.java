package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * Event wrapper for one MenuModel of a box reply.
 */
public class MenuLoadMoreEventModel implements Serializable {
    public MenuLoadMoreEventModel(MenuModel menuModel) {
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
