package com.dalsaria.remotecontroller.ui.smartscreen.model;


/**
 * One tab of a search result.
 */
public class SearchMenuModel extends BaseModel {
    private int id;
    private String name;
    private int num;
    private int selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}
