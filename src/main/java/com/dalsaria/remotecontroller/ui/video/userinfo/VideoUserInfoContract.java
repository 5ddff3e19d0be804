/*
 * Marker presenter type for the user info screen, adding nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

public interface VideoUserInfoContract extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
