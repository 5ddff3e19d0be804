package com.dalsaria.remotecontroller.ui.search;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Marker view type for the search screen, with nothing added to Viewer.
 */
public interface SearchView extends Viewer {

}
