package com.dalsaria.remotecontroller.ui.video.call;

/**
 * Common View contract.
 *
 */
public interface ContactsViewContract extends com.allalor.mvparchitecture.library.viewer.Viewer {
}
