/*
 * Empty view contract for the meeting contacts screen, extending the library Viewer type.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface MeetingContactsView  extends Viewer {

}
