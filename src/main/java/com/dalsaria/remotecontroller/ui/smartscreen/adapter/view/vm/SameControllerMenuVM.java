/*
 * Wraps a MenuModel for the list and always reports view type 0, whatever the model holds.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.adapter.view.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;

public class SameControllerMenuVM extends VM<MenuModel> {
    public SameControllerMenuVM(MenuModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return 0;
    }
}
