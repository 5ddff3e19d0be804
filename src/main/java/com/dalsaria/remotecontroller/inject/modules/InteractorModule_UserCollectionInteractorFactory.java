/*
 * Supplies UserCollectionInteractor by delegating to InteractorModule.userCollectionInteractor(),
 * packaged as a Dagger Factory for use by a component.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UserCollectionInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_UserCollectionInteractorFactory
        implements Factory<UserCollectionInteractor> {
    private final InteractorModule module;

    /**
     * The module is stored as given; a null module only fails later, when get() calls a method on
     * it.
     */
    public InteractorModule_UserCollectionInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    @Override
    public UserCollectionInteractor get() {
        return userCollectionInteractor(module);
    }

    public static InteractorModule_UserCollectionInteractorFactory create(InteractorModule module) {
        return new InteractorModule_UserCollectionInteractorFactory(module);
    }

    /**
     * Throws NullPointerException if the module method returns null instead of an interactor.
     */
    public static UserCollectionInteractor userCollectionInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.userCollectionInteractor());
    }
}
