package com.dalsaria.remotecontroller.service.websocket;

import com.allalor.mvparchitecture.library.presenter.Presenter;

/**
 * Declares no members of its own beyond Presenter.
 */
public interface WebSocketServiceComponent extends Presenter {
}
