/*
 * Wraps one HotModel.HotFilm entry in the VM base class with a settable view type, which reads as
 * -1 until setViewType is called.
 */
package com.dalsaria.remotecontroller.ui.main.hot.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.hot.HotModel;

public class HotMoreItemVM extends VM<HotModel.HotFilm> {

    private int viewType = -1;

    public HotMoreItemVM(HotModel.HotFilm origin) {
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
