/*
 * Marker contract for the bind presenter. It adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface BindWxPresenterContract extends Presenter {
}
