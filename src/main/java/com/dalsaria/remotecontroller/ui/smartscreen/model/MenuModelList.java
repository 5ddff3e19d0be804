package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

/**
 * The box's home menus.
 */
public class MenuModelList implements Serializable {
    private List<MenuModel> list;

    public List<MenuModel> getList() {
        return list;
    }

    public void setList(List<MenuModel> list) {
        this.list = list;
    }
}
