package com.dalsaria.remotecontroller.ui.login;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * View contract for the login screen; adds nothing to Viewer.
 */
public interface LoginView extends Viewer {
}
