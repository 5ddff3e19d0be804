/*
 * Extends Viewer without declaring any members of its own.
 */
package com.dalsaria.remotecontroller.ui.main.userinfo;

import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface UserInfoView extends Viewer {
}
