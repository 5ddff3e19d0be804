/*
 * Builds a SameGymMenuPresenter by passing the Viewer from contextProvider to the constructor,
 * then sets dataManager through SameGymMenuPresenterInjector, so get() returns a presenter whose
 * dataManager is already assigned. Each call creates a new instance.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SameGymMenuPresenterFactory implements Factory<SameGymMenuPresenter> {
    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> contextProvider;

    private Provider<RemoteUrlApi> dataManagerProvider;

    @Override
    public SameGymMenuPresenter get() {
        return createInjected();
    }

    public SameGymMenuPresenter createInjected()  {
        SameGymMenuPresenter instance = createPresenter(contextProvider.get());
        SameGymMenuPresenterInjector.injectDataManager(instance, dataManagerProvider.get());
        return instance;
    }

    /**
     * Constructor only; dataManager stays null.
     */
    public static SameGymMenuPresenter createPresenter(com.allalor.mvparchitecture.library.viewer.Viewer context)  {
        return new SameGymMenuPresenter(context);
    }
}
