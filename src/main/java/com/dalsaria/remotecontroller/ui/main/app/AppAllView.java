/*
 * A marker interface that gives the app-list screen the base Viewer type without adding any
 * methods.
 */
package com.dalsaria.remotecontroller.ui.main.app;

public interface AppAllView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
