/*
 * Marker view type for the gym screens; adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

public interface GymContext extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
