/*
 * Marker view type for the rank screen, adding nothing to Viewer.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface RankView extends Viewer {
}
