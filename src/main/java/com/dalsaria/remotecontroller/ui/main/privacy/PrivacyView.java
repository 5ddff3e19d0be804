/*
 * Marker view interface for the privacy screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.main.privacy;

public interface PrivacyView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
