/*
 * Wraps a MenuModel as a view model for list items that all share one view type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.MenuModel;

public class SameControllerMenuVM extends VM<MenuModel> {
    public SameControllerMenuVM(MenuModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        // Every menu item reports type 0, so an adapter keyed on this gives all of them the same
        // layout.
        return 0;
    }
}
