/*
 * A list-row model for a device. It extends HardDeviceModel with a selection flag, a row type that
 * the multi-item adapter reads through getItemType, and a connection state. copyParent fills it
 * from a plain HardDeviceModel, so a caller can wrap a device record before putting it in a list.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.wan;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;

import java.io.Serializable;

public class DBDeviceModel extends HardDeviceModel implements MultiItemEntity, Serializable {
    /**
     * The four STATE_ values are the range connectState takes. Its initializer is 0, the first of
     * them, so a new model starts as not connected.
     */
    public static final int STATE_CONNECT = 0; //未连接
    public static final int STATE_CONNECTING = 1; //连接中
    public static final int STATE_CONNECT_FAILED = 2;//未能连接
    public static final int STATE_CONNECTED = 3; //已连接
    private boolean isSelect;
    private int type;
    private int connectState = 0;

    /**
     * The TYPE_ values are meant for type, and getItemType passes type through unchanged. A model
     * whose type is never set stays at 0, which matches none of them.
     */
    public static final int TYPE_DEVICE = 1;
    public static final int TYPE_NONE = 2;
    public static final int TYPE_NONE_NET = 3;
    public static final int TYPE_FOOTER = 4;


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getConnectState() {
        return connectState;
    }

    public void setConnectState(int connectState) {
        this.connectState = connectState;
    }

    @Override
    public int getItemType() {
        return getType();
    }

    /**
     * Copies the identity, model, MAC and ROM fields. Host name and port are copied together, and
     * only when the parent's host name is non-empty; otherwise the host and port already on this
     * object are kept. Selection, type and connect state are not touched.
     */
    public void copyParent(HardDeviceModel parent) {
        this.setDeviceId(parent.getDeviceId());
        this.setDeviceModel(parent.getDeviceModel());
        this.setDeviceModelNumber(parent.getDeviceModelNumber());
        this.setDeviceName(parent.getDeviceName());
        if (!NullSafeUtils.isEmpty(parent.getHostName())) {
            this.setHostName(parent.getHostName());
            this.setPort(parent.getPort());
        }
        this.setMac(parent.getMac());
        this.setRomCode(parent.getRomCode());
        this.setRomVersion(parent.getRomVersion());
    }

}
