package com.dalsaria.remotecontroller.service.websocket;

import com.allalor.mvp.arch.viewer.BaseView;

/**
 * Declares nothing beyond BaseView; WebSocketService implements it for the presenter.
 */
public interface WebSocketView extends BaseView {
}
