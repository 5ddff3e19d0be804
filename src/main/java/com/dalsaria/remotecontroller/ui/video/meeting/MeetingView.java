/*
 * Marker interface that adds no methods to the library Viewer type.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

public interface MeetingView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
