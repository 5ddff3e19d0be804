/*
 * Marker presenter contract for the meeting room; adds nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

public interface RoomPresenterContract extends com.allalor.mvparchitecture.library.presenter.Presenter {
}
