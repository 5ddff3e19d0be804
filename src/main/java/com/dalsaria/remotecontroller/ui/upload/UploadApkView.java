/*
 * View type for the upload screen; it adds nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.upload;

public interface UploadApkView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
