/*
 * Adapts InteractorModule.uploadApkInteractor() to Dagger's Factory interface, so
 * UploadApkInteractor can be supplied through a Provider.
 */
package com.dalsaria.remotecontroller.inject.modules;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UploadApkInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorModule_UploadApkInteractorFactory
        implements Factory<UploadApkInteractor> {
    private final InteractorModule module;

    public InteractorModule_UploadApkInteractorFactory(InteractorModule module) {
        this.module = module;
    }

    /**
     * No caching here: each call asks the module again, and the DoubleCheck wrapper in
     * DaggerUserComponent keeps the first result.
     */
    @Override
    public UploadApkInteractor get() {
        return uploadApkInteractor(module);
    }

    public static InteractorModule_UploadApkInteractorFactory create(InteractorModule module) {
        return new InteractorModule_UploadApkInteractorFactory(module);
    }

    /**
     * Fails fast with NullPointerException if the module returns null.
     */
    public static UploadApkInteractor uploadApkInteractor(InteractorModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.uploadApkInteractor());
    }
}
