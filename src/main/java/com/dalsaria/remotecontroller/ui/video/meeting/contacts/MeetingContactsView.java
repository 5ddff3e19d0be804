package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.allalor.a.a.c.a_2;

/**
 * Declares no members of its own beyond those it extends.
 */
public interface MeetingContactsView  extends a_2 {

}
