/*
 * Wraps a BoxModel so that its type serves as the view type BoxRecyclerView uses to pick a holder
 * and a span.
 */
package com.dalsaria.remotecontroller.ui.main.box.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.box.BoxModel;

public class BoxItemVM extends VM<BoxModel> {

    public BoxItemVM(BoxModel boxModel) {
        super(boxModel);
    }

    @Override
    public int getViewType() {
        return getModel().getType();
    }
}
