/*
 * Wraps one parsed episode model as a view model for the nested episode list that line rows build.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailEpisodeModel;

public class MovieDetailEpisodeItemVM extends VM<SameControllerMovieDetailEpisodeModel> {

  public MovieDetailEpisodeItemVM(SameControllerMovieDetailEpisodeModel sameControllerMovieDetailEpisodeModel) {
    super(sameControllerMovieDetailEpisodeModel);
  }

  @Override
  public int getCode() {
    // A constant means every episode item reports the same code.
    return 0;
  }
}
