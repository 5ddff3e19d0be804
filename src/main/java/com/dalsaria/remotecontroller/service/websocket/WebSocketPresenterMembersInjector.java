/*
 * Sets a WebSocketPresenter's package-visible callStore field; WebSocketPresenterFactory calls it
 * right after constructing each presenter.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;

import dagger.MembersInjector;

public final class WebSocketPresenterMembersInjector {
    public static void injectPresenterStore(WebSocketPresenter instance, InviteApi callStore) {
        instance.callStore = callStore;
    }
}
