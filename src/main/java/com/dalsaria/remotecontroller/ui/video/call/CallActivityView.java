/*
 * Marker view type for the call screen; adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface CallActivityView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
