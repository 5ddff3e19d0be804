/*
 * Marker view type for the remote screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface RemoteView extends Viewer {

}
