/*
 * View contract for the episode panel, adding no methods to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public interface SameControllerMovieDetailBoxView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
