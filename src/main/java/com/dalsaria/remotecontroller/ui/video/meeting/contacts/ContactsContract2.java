package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

/**
 * Adds no members of its own beyond the inherited ones.
 */
public interface ContactsContract2 extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
