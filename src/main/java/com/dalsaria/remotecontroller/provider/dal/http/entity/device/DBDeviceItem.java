/*
 * List item for a device screen that implements MultiItemEntity, so a multi-type adapter can pick
 * a row layout from getItemType. Each item carries a type code, a connection flag, a picture
 * string, a link and an optional HardDeviceModel with more details. Callers must set the type to
 * one of the TYPE_ constants before the item reaches the adapter; otherwise it reads as 0, which
 * is TYPE_TITLE.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;

import java.io.Serializable;

public class DBDeviceItem implements MultiItemEntity, Serializable {

    /**
     * Each constant is the previous one plus 1, giving 0 through 5 (for example, TYPE_DEVICE_WAN =
     * 4 + 1 = 5). Inserting a constant in the middle shifts every value after it.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_DEVICE = TYPE_TITLE + 1;
    public static final int TYPE_NONE = TYPE_DEVICE + 1;
    public static final int TYPE_NONE_NET = TYPE_NONE + 1;
    public static final int TYPE_NONE_WAN = TYPE_NONE_NET + 1;
    public static final int TYPE_DEVICE_WAN = TYPE_NONE_WAN + 1;



    private int type;
    private boolean isConnect;
    private String pic;
    private String link;
    private HardDeviceModel extra;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The boolean field isConnect is exposed as isConnect() and setConnect(), not getIsConnect().
     */
    public boolean isConnect() {
        return isConnect;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public HardDeviceModel getExtra() {
        return extra;
    }

    public void setExtra(HardDeviceModel extra) {
        this.extra = extra;
    }

    /**
     * Returns the same value as getType(), so changing type with setType changes the layout the
     * adapter chooses.
     */
    @Override
    public int getItemType() {
        return getType();
    }
}
