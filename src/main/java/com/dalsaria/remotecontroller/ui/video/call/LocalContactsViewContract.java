package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common View contract.
 *
 */
public interface LocalContactsViewContract extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
