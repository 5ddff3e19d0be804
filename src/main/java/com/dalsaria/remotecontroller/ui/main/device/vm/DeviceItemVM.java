/*
 * Maps a device model to a list view type from its appliance id: 0 when the id is null, 1 when it
 * is non-null but reported empty, and 2 otherwise.
 */
package com.dalsaria.remotecontroller.ui.main.device.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.DeviceModel;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;

public class DeviceItemVM extends VM<DeviceModel> {

    public DeviceItemVM(DeviceModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        // TextUtil.isEmpty covers both the null and the empty case, so the inner null test is what
        // separates 0 from 1.
        return TextUtil.isEmpty(getModel().getApplianceId()) ? (getModel().getApplianceId() == null ? 0 : 1) : 2;
    }
}
