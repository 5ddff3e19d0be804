package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Declares nothing of its own. All view methods come from Viewer.
 */
public interface UserInfoActivityContract extends Viewer {

}
