/*
 * Declares an empty viewer interface that adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

public interface SameControllerActivityView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
