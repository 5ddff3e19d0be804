/*
 * Exposes InteractorModule.real4KInteractor() as a Dagger Factory, letting a component hand out
 * Real4KInteractor instances through a Provider.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.Real4KInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_Real4KInteractorFactory
        implements Factory<Real4KInteractor> {
    private final InteractorModule module;

    public InteractorModule_Real4KInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    /**
     * Delegates to the static method on every call, so any reuse of one instance must come from
     * the wrapper around this factory.
     */
    @Override
    public Real4KInteractor get() {
        return real4KInteractor(module);
    }

    public static InteractorModule_Real4KInteractorFactory create(InteractorModule module) {
        return new InteractorModule_Real4KInteractorFactory(module);
    }

    /**
     * A null from the module method fails here with NullPointerException.
     */
    public static Real4KInteractor real4KInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.real4KInteractor());
    }
}
