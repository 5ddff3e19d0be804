/*
 * Marker viewer type for the join screen, declaring no methods.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

public interface JoinView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
