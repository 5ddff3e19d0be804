/*
 * Takes its view type from the wrapped model's type, so each model chooses its own row kind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;

public class SameControllerVM extends VM<SameControllerModel> {
    public SameControllerVM(SameControllerModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return getModel().getType();
    }
}
