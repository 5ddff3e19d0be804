/*
 * Wraps a BrandDetailItemModel so that its type serves as the view type, which selects the holder
 * owner registered under that code.
 */
package com.dalsaria.remotecontroller.ui.branddetail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.device.BrandDetailItemModel;

public class BrandDetailItemVM extends VM<BrandDetailItemModel> {

    public BrandDetailItemVM(BrandDetailItemModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType();
    }
}
