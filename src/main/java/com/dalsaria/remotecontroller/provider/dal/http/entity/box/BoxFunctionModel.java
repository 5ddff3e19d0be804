package com.dalsaria.remotecontroller.provider.dal.http.entity.box;

/**
 * One tile of the box tool grid.
 */
public class BoxFunctionModel {
    private int backGround;
    private int icon;
    private String name;
    private int type;

    public int getBackGround() {
        return backGround;
    }

    public void setBackGround(int backGround) {
        this.backGround = backGround;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
