package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View side of the user center; it adds nothing to Viewer.
 */
public interface SameUserCenterHost extends Viewer {
}
