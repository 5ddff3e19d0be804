/*
 * Wraps InteractorModule.providerWebInteractor() as a Dagger Factory, so a component can request a
 * WebInteractor through a Provider.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WebInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_ProviderWebInteractorFactory
        implements Factory<WebInteractor> {
    private final InteractorModule module;

    public InteractorModule_ProviderWebInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    /**
     * Builds a result on each call with no caching of its own; DaggerUserComponent wraps this
     * factory in DoubleCheck to reuse one instance.
     */
    @Override
    public WebInteractor get() {
        return providerWebInteractor(module);
    }

    public static InteractorModule_ProviderWebInteractorFactory create(InteractorModule module) {
        return new InteractorModule_ProviderWebInteractorFactory(module);
    }

    /**
     * Throws NullPointerException when the module method returns null, so get() never yields null.
     */
    public static WebInteractor providerWebInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.providerWebInteractor());
    }
}
