package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;

/**
 * One entry of a side menu.
 */
public class LeftMenuModel implements MultiItemEntity, Serializable {
    /**
     * 1 picture, 2 text, 3 course menu; a menu given no type (the user centre's own entries) is a
     * text menu.
     */
    @Override
    public int getItemType() {
        return type == 0 ? 2 : type;
    }

    private Integer id;
    private String name;
    private String pic;
    private int type;
    private int index;
    private int selected;

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
