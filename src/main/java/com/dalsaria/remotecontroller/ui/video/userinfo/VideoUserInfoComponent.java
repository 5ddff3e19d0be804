/*
 * Marker view type for the user info screen, adding nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.video.userinfo;

public interface VideoUserInfoComponent extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
