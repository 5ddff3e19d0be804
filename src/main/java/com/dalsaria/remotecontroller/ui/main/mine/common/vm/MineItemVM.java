package com.dalsaria.remotecontroller.ui.main.mine.common.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.provider.dal.http.entity.mine.MineModel;

/**
 * View model of an item in the "mine" list; its view type is the model's type.
 */

public class MineItemVM extends VM<MineModel> {

    public MineItemVM(MineModel mineModel) {
        super(mineModel);
    }

    @Override
    public int getCode() {
        return getModel().getType();
    }

}
