package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View contract for the booking screen, adding nothing to Viewer.
 */
public interface BookView extends Viewer {
}
