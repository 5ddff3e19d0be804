/*
 * Marker interface for the actor screen's viewer; it adds no members to Viewer.
 */
package com.dalsaria.remotecontroller.ui.actor;

public interface ActorHost extends com.allalor.mvparchitecture.library.viewer.Viewer {

}
