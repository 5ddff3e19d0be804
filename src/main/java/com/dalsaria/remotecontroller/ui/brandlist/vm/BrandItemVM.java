package com.dalsaria.remotecontroller.ui.brandlist.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandModel;

/**
 * One brand row of the brand list; bound means the user's account of this brand is linked.
 */
public class BrandItemVM extends VM<BrandModel> {

    public BrandItemVM(BrandModel model) {
        super(model);
    }

    public boolean isBinded() {
        return getModel().isAccountBinded();
    }
}
