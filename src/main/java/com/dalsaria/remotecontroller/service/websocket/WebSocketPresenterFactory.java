/*
 * Builds WebSocketPresenter instances for Dagger: each get constructs one around the Viewer from
 * viewProvider, then fills its callStore field from storeProvider.
 */
package com.dalsaria.remotecontroller.service.websocket;

import com.dalsaria.remotecontroller.provider.bll.api.InviteApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebSocketPresenterFactory implements Factory<WebSocketPresenter> {
    private Provider<Viewer> viewProvider;
    private Provider<InviteApi> storeProvider;

    public WebSocketPresenterFactory(Provider<Viewer> viewProvider, Provider<InviteApi> storeProvider) {
        this.viewProvider = viewProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public WebSocketPresenter get() {
        return createPresenter();
    }

    public WebSocketPresenter createPresenter() {
        WebSocketPresenter instance = createPresenterFor(viewProvider.get());
        // Field injection follows construction, so callStore is still null inside the constructor;
        // both providers are asked again on every call.
        WebSocketPresenterMembersInjector.injectPresenterStore(instance, storeProvider.get());
        return instance;
    }

    public static WebSocketPresenter createPresenterFor(Viewer baseView) {
        return new WebSocketPresenter(baseView);
    }
}
