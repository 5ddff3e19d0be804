/*
 * Marker interface that extends Presenter without adding any members.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

public interface SameUserInfoPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
