/*
 * Marker presenter type for this screen; it adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

public interface BindPhonePresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
