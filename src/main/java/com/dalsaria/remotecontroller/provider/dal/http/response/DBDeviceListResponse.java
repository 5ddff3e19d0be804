/*
 * A plain Serializable holder, not a BaseHttpResponse, for a list of DBDeviceItem; the getter
 * returns the stored list or null.
 */
package com.dalsaria.remotecontroller.provider.dal.http.response;

import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DBDeviceItem;

import java.io.Serializable;
import java.util.List;

public class DBDeviceListResponse implements Serializable {
    private List<DBDeviceItem> list;

    public List<DBDeviceItem> getList() {
        return list;
    }
}
