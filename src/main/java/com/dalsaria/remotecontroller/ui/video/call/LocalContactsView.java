/*
 * Marker interface that adds no methods to the library Viewer type.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public interface LocalContactsView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
