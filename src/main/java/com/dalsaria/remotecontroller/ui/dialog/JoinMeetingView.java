/*
 * A marker contract implemented by JoinMeetingPresenter that adds nothing beyond Presenter.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface JoinMeetingView extends Presenter {
}
