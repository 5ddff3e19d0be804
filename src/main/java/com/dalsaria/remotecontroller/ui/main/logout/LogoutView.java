/*
 * View contract for the logout screen, adding nothing beyond the base viewer.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

public interface LogoutView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
