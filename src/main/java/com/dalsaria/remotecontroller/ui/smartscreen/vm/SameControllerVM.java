/*
 * Wraps a SameControllerModel as a view model whose view type is the model's own type value.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;

/**
 * 同屏控制器
 */
public class SameControllerVM extends VM<SameControllerModel> {
    public SameControllerVM(SameControllerModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType();
    }
}
