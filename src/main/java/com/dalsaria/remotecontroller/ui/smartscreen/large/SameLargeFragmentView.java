/*
 * Marker view interface for the large fragment; adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

public interface SameLargeFragmentView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
