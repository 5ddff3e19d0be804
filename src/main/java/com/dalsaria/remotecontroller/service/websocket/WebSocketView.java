package com.dalsaria.remotecontroller.service.websocket;

import com.allalor.mvparchitecture.library.viewer.Viewer;

/**
 * Declares nothing beyond Viewer; WebSocketService implements it for the presenter.
 */
public interface WebSocketView extends Viewer {
}
