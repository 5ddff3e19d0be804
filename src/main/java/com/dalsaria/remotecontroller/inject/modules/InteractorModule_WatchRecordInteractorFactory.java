/*
 * Wraps InteractorModule.watchRecordInteractor() in a Dagger Factory, so a component can provide
 * WatchRecordInteractor through a Provider.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WatchRecordInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_WatchRecordInteractorFactory
        implements Factory<WatchRecordInteractor> {
    private final InteractorModule module;

    public InteractorModule_WatchRecordInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    /**
     * Calls the module on every invocation; DaggerUserComponent wraps this factory with
     * DoubleCheck, so one instance is reused per component.
     */
    @Override
    public WatchRecordInteractor get() {
        return watchRecordInteractor(module);
    }

    public static InteractorModule_WatchRecordInteractorFactory create(InteractorModule module) {
        return new InteractorModule_WatchRecordInteractorFactory(module);
    }

    /**
     * A null result from the module raises NullPointerException here.
     */
    public static WatchRecordInteractor watchRecordInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.watchRecordInteractor());
    }
}
