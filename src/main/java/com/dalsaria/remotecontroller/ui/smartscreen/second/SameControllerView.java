/*
 * Marker view type for the same-controller screen, with no own methods.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

public interface SameControllerView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
