/*
 * Marker view contract for the meeting room; adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

public interface RoomViewContract extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
