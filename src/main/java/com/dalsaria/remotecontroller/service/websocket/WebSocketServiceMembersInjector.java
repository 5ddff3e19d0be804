/*
 * Assigns a WebSocketPresenter to WebSocketService's package-visible presenter field, which
 * handleMessage uses on every incoming message.
 */
package com.dalsaria.remotecontroller.service.websocket;

import dagger.MembersInjector;

public final class WebSocketServiceMembersInjector {
    public static void injectPresenter(WebSocketService instance, WebSocketPresenter presenter) {
        instance.presenter = presenter;
    }
}
