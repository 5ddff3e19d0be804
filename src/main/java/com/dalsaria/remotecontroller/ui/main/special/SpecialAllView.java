/*
 * Marker view interface for SpecialAllActivity; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.main.special;

public interface SpecialAllView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
