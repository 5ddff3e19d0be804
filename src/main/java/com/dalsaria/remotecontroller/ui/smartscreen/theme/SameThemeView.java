/*
 * Marker view interface for the theme screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

public interface SameThemeView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
