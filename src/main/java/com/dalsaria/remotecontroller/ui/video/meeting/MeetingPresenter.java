/*
 * Marker interface that adds no methods to the library Presenter type.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

public interface MeetingPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
