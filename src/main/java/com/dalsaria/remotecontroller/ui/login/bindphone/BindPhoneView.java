/*
 * Marker view type the activity implements so it can be passed as a Viewer; declares nothing of
 * its own.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

public interface BindPhoneView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
