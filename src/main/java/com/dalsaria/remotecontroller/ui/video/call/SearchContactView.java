package com.dalsaria.remotecontroller.ui.video.call;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View type for contact search; it adds nothing to Viewer.
 */
public interface SearchContactView extends Viewer {
}
