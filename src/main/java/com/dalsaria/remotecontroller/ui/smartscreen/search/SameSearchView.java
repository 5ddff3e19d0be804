package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View contract for the search screen; it adds nothing to Viewer.
 */
public interface SameSearchView extends Viewer {
}
