/*
 * Marker view type for the remote video screen, adding nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

public interface RemoteVideoComponent extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
