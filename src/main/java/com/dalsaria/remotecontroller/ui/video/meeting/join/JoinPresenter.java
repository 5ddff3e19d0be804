/*
 * Marker presenter type for the join screen, adding no methods.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

public interface JoinPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
