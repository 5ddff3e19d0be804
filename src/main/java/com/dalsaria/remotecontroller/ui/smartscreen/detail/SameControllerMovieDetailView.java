/*
 * View contract for the detail screen, adding no methods to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public interface SameControllerMovieDetailView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
