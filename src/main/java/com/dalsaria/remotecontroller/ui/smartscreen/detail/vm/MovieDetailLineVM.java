/*
 * Wraps one line model and takes its code from the model's type.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail.vm;

import com.dalsaria.remotecontroller.provider.bll.vm.VM;
import com.dalsaria.remotecontroller.ui.smartscreen.model.SameControllerMovieDetailLineModel;

public class MovieDetailLineVM extends VM<SameControllerMovieDetailLineModel> {

  public MovieDetailLineVM(SameControllerMovieDetailLineModel sameControllerMovieDetailLineModel) {
    super(sameControllerMovieDetailLineModel);
  }

  @Override
  public int getCode() {
    // The model must not be null here, otherwise this call throws a NullPointerException.
    return getModel().getType();
  }
}
