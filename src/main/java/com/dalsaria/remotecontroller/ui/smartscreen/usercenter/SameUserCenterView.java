package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.allalor.mvparchitecture.library.presenter.Presenter;

/**
 * Presenter side of the user center; it adds nothing to Presenter.
 */
public interface SameUserCenterView extends Presenter {

}
