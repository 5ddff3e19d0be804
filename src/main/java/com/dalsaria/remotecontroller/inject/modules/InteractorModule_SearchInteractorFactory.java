/*
 * Turns InteractorModule.searchInteractor() into a Dagger Factory for SearchInteractor, keeping
 * the module instance it was created with.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SearchInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_SearchInteractorFactory
        implements Factory<SearchInteractor> {
    private final InteractorModule module;

    public InteractorModule_SearchInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public SearchInteractor get() {
        return searchInteractor(module);
    }

    /**
     * Static entry point used by DaggerUserComponent.initialize; same effect as calling the
     * constructor.
     */
    public static InteractorModule_SearchInteractorFactory create(InteractorModule module) {
        return new InteractorModule_SearchInteractorFactory(module);
    }

    /**
     * Callable without a factory instance; rejects a null return from the module with
     * NullPointerException.
     */
    public static SearchInteractor searchInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.searchInteractor());
    }
}
