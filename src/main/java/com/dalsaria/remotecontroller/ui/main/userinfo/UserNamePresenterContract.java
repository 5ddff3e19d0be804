/*
 * Adds nothing to Presenter; UserNamePresenter implements it.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface UserNamePresenterContract extends Presenter {

}
