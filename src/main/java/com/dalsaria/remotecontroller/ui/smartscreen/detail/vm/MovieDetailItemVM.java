/*
 * Wraps a SameControllerMovieBaseModel in the VM base type, so the row kind comes straight from
 * the model.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieBaseModel;

public class MovieDetailItemVM extends VM<SameControllerMovieBaseModel> {
    public MovieDetailItemVM(SameControllerMovieBaseModel m) {
        super(m);
    }

    /**
     * Returns the model's own type int unchanged, with no mapping, so any view type value must
     * already be set on the model.
     */
    @Override
    public int getViewType() {
        SameControllerMovieBaseModel model = getModel();
        return model.getType();
    }
}
