/*
 * Declares no members and only extends the library Viewer interface; both gym fragments implement
 * it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

public interface GymView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
