/*
 * Marker view interface for the settings screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

public interface SettingView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
