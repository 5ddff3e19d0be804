/*
 * Menu entry that can be filled from JSON and used as a row in a multi-type list adapter. It
 * carries a title, icon, jump configuration, ids and scroll positions, plus a list of HomeFeed
 * entries and an optional nested MenuModel. getItemType picks between two layouts: entries with id
 * 0 always get layout 1. Other entries get layout 2 only when their first feed reports one of two
 * specific class names.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MenuModel implements MultiItemEntity, Serializable {

    public static final int TYPE_RIGHT_1 = 1;
    public static final int TYPE_RIGHT_2 = 2;

    private int type;

    /**
     * A MenuModel can nest another MenuModel here, so this type is recursive; walking the chain
     * ends wherever menu is null.
     */
    private MenuModel menu;
    private List<HomeFeed> list;
    private int verticalPosition;
    private int horizontalPosition;
    /**
     * Gson fills this from either "position" or "tabSelectPosition", whichever the JSON contains.
     */
    @SerializedName(value = "position", alternate = {"tabSelectPosition"})
    private int tabSelectPosition;
    /**
     * Filled from "id" or "menuId". An id of 0, which is also the default when neither key is
     * present, forces layout 1 in getItemType.
     */
    @SerializedName(value = "id", alternate = {"menuId"})
    private int id;
    private String title;
    private String icon;
    private JumpConfig jump;
    /**
     * Snake-case field name, so Gson matches the JSON key "switch_detail_type" without an
     * annotation.
     */
    private int switch_detail_type;


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MenuModel getMenu() {
        return menu;
    }

    public void setMenu(MenuModel menu) {
        this.menu = menu;
    }

    public List<HomeFeed> getList() {
        return list;
    }

    public void setList(List<HomeFeed> list) {
        this.list = list;
    }

    public int getVerticalPosition() {
        return verticalPosition;
    }

    public void setVerticalPosition(int verticalPosition) {
        this.verticalPosition = verticalPosition;
    }

    public int getHorizontalPosition() {
        return horizontalPosition;
    }

    public void setHorizontalPosition(int horizontalPosition) {
        this.horizontalPosition = horizontalPosition;
    }

    public int getTabSelectPosition() {
        return tabSelectPosition;
    }

    public void setTabSelectPosition(int tabSelectPosition) {
        this.tabSelectPosition = tabSelectPosition;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public JumpConfig getJump() {
        return jump;
    }

    public void setJump(JumpConfig jump) {
        this.jump = jump;
    }

    public int getSwitch_detail_type() {
        return switch_detail_type;
    }

    public void setSwitch_detail_type(int switch_detail_type) {
        this.switch_detail_type = switch_detail_type;
    }

    /**
     * Returns a literal 1 or 2, equal to TYPE_RIGHT_1 or TYPE_RIGHT_2. For example, id 5 with a
     * first feed named "HomeFeedTMB" gives 2, while id 0 gives 1 whatever the feeds are.
     */
    @Override
    public int getItemType() {
        if (getId() == 0) {
            return 1;
        } else {
            // the first feed's class name decides the right-hand layout
            String cname = "";
            // A null or empty list leaves cname as the empty string, which matches neither name
            // and so yields layout 1.
            if (getList() != null && !getList().isEmpty()) {
                cname = getList().get(0).getcName();
            }
            // The literal is the receiver of equals, so a null class name from the feed compares
            // false instead of throwing.
            if (
                    "HomeFeedTM".equals(cname)
                            || "HomeFeedTMB".equals(cname)
                    ) {
                return 2;
            } else {
                return 1;
            }
        }
    }
}
