/*
 * Marker presenter type for the remote video screen, adding nothing to Presenter.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

public interface RemoteVideoContract extends com.allalor.mvparchitecture.library.presenter.Presenter {

}
