/*
 * Marker view interface for the system screen; adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

public interface SystemAllView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
