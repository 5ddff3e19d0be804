/*
 * Declares a Viewer subtype for the local contacts screen, adding no methods.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

public interface MeetingLocalContactsView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
