/*
 * Marker view type for the album screen; declares no methods beyond Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

public interface SameAlbumView extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
