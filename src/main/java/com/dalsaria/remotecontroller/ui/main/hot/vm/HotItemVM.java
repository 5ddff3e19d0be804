/*
 * Wraps a HotModel in the VM base class and carries a view type that callers set after
 * construction; until then getViewType returns -1.
 */
package com.dalsaria.remotecontroller.ui.main.hot.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;

public class HotItemVM extends VM<HotModel> {
    private int viewType = -1;

    public HotItemVM(HotModel origin) {
        super(origin);
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
