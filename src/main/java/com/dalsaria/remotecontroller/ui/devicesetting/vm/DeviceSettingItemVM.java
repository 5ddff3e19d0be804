/*
 * Wraps a string label as a list item model and picks its row type from that label: the one fixed
 * add-entry label gives view type 0, and any other string, null included, gives 1. It also carries
 * a mutable selection flag.
 */
package com.dalsaria.remotecontroller.ui.devicesetting.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;

public class DeviceSettingItemVM extends VM<String> {

    private boolean select;

    public DeviceSettingItemVM(String model) {
        super(model);
    }

    @Override
    public int getViewType() {
        if ("添加自定义".equals(getModel())) {
            return 0;
        }
        return 1;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
