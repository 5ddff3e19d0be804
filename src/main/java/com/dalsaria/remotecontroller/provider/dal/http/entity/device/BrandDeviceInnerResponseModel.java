/*
 * Wraps a single list of BrandDeviceModel entries; the list stays null until setList is called.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;
import java.util.List;

public class BrandDeviceInnerResponseModel implements Serializable {
    private List<BrandDeviceModel> list;

    public List<BrandDeviceModel> getList() {
        return list;
    }

    public void setList(List<BrandDeviceModel> list) {
        this.list = list;
    }
}
