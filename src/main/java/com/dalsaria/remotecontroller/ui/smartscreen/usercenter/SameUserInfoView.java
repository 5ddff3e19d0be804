/*
 * Marker interface that extends Viewer without adding any members.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

public interface SameUserInfoView extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
