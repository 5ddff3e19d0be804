/*
 * Extends Presenter without declaring any members of its own.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface UserInfoBaseView extends Presenter {
}
