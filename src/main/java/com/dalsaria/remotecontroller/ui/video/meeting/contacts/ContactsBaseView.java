/*
 * Marker view contract that adds no members to the library Presenter interface.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.allalor.mvparchitecture.library.presenter.Presenter;

public interface ContactsBaseView extends Presenter {

}
