package com.dalsaria.remotecontroller.ui.dialog;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View contract adding nothing beyond Viewer.
 */
public interface DialogHostView extends Viewer {
    
}
