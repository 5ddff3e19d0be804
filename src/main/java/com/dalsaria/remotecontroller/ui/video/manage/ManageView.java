/*
 * Marker view type, adding nothing to Viewer, that the manage fragment implements.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

public interface ManageView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
