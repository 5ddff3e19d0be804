package com.dalsaria.remotecontroller.service.websocket;

import com.allalor.mvp.arch.presenter.IPresenter;

/**
 * Declares no members of its own beyond IPresenter.
 */
public interface WebSocketServiceComponent extends IPresenter {
}
