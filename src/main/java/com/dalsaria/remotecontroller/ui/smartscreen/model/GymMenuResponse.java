/*
 * Serializable response holding two lists of LeftMenuModel: the main list and a sidebar list. Both
 * stay null unless they are set, for example by a JSON parser filling the fields.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;
import java.util.List;

public class GymMenuResponse implements Serializable {

    private List<LeftMenuModel> list;
    private List<LeftMenuModel> sidebar;

    public List<LeftMenuModel> getList() {
        return list;
    }

    public void setList(List<LeftMenuModel> list) {
        this.list = list;
    }

    public List<LeftMenuModel> getSidebar() {
        return sidebar;
    }

    public void setSidebar(List<LeftMenuModel> sidebar) {
        this.sidebar = sidebar;
    }
}
