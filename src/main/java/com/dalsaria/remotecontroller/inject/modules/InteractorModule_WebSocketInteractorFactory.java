/*
 * Adapts InteractorModule.webSocketInteractor() into a Dagger Factory, giving components a
 * Provider of WebSocketInteractor.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebSocketInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_WebSocketInteractorFactory
        implements Factory<WebSocketInteractor> {
    private final InteractorModule module;

    /**
     * Holds the module for the factory's lifetime; every get() calls back into this same module
     * instance.
     */
    public InteractorModule_WebSocketInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public WebSocketInteractor get() {
        return webSocketInteractor(module);
    }

    public static InteractorModule_WebSocketInteractorFactory create(InteractorModule module) {
        return new InteractorModule_WebSocketInteractorFactory(module);
    }

    /**
     * Shared by get() and by callers that have no factory; a null from the module throws
     * NullPointerException.
     */
    public static WebSocketInteractor webSocketInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.webSocketInteractor());
    }
}
