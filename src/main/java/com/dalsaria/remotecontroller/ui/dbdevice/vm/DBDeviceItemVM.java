/*
 * Wraps a HardDeviceModel as a device list item.
 */
package com.dalsaria.remotecontroller.ui.dbdevice.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.wan.HardDeviceModel;

public class DBDeviceItemVM extends VM<HardDeviceModel> {

    public DBDeviceItemVM(HardDeviceModel hardDeviceModel) {
        super(hardDeviceModel);
    }

    /**
     * The model's type is the key the device list uses to pick a row holder.
     */
    @Override
    public int getViewType() {
        return getModel().getType();
    }
}
