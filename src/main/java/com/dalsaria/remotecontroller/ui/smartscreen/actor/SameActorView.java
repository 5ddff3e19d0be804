package com.dalsaria.remotecontroller.ui.smartscreen.actor;

/**
 * Viewer type for SameActorActivity; it declares no methods of its own.
 */
public interface SameActorView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
