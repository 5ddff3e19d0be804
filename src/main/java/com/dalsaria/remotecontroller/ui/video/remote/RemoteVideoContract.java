package com.dalsaria.remotecontroller.ui.video.remote;

/**
 * Presenter contract for the remote video screen; declares nothing of its own.
 */
public interface RemoteVideoContract extends com.allalor.a.a.b.a_2 {

}
