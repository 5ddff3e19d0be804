/*
 * Marker view type for the movie filter screen, with no own methods.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

public interface MovieFilterView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
