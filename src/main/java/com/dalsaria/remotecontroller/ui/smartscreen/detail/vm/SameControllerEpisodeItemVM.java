/*
 * Wraps one episode model for both the episode cells and the tab cells, which read it through
 * getModel.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisode;

public class SameControllerEpisodeItemVM extends VM<SameControllerMovieDetailEpisode> {
    /**
     * Nothing in this class changes viewType, so getCode returns 0 for every instance.
     */
    private int viewType = 0;

    public SameControllerEpisodeItemVM(SameControllerMovieDetailEpisode movieDetailEpisode) {
        super(movieDetailEpisode);
    }

    @Override
    public int getCode() {
        return viewType;
    }

}
