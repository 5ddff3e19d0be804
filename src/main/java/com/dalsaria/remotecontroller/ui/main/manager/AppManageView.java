/*
 * View contract for app management, adding nothing beyond the base viewer.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public interface AppManageView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
