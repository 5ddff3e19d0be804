/*
 * Marks the booking presenter as a Presenter without adding methods.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface BookContract extends Presenter {
}
