/*
 * Builds a GymListPresenter by passing the Viewer from contextProvider to the constructor, then
 * sets dataManager through GymListPresenterInjector, so get() returns a presenter whose
 * dataManager is already assigned. Each call creates a new instance.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class GymListPresenterFactory implements Factory<GymListPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider;

    private Provider<RemoteUrlApi> dataManagerProvider;

    @Override
    public GymListPresenter get() {
        return createInjected();
    }

    public GymListPresenter createInjected()  {
        GymListPresenter instance = createPresenter(contextProvider.get());
        GymListPresenterInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Constructor only; dataManager stays null.
     */
    public static GymListPresenter createPresenter(com.allalor.mvparchitecture.library.viewer.Viewer context)  {
        return new GymListPresenter(context);
    }
}
