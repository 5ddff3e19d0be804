/*
 * Builds a SpecialAllPresenter in two steps. It constructs the presenter with the Viewer from
 * viewProvider, then injects the box, call and config services through
 * SpecialAllPresenterMembersInjector. get() delegates to createPresenter, so each call creates a
 * new, fully injected presenter.
 */
package com.dalsaria.remotecontroller.ui.main.special;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import javax.inject.Provider;

public final class SpecialAllPresenterFactory implements dagger.internal.Factory<SpecialAllPresenter> {

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    /**
     * Supplies the BoxApi that loadAllSpecial, updateBadges and updateReadState use as
     * featureService.
     */
    private Provider<BoxApi> boxServiceProvider;

    /**
     * Supplies the CallApi that loadCallStatus and loadMissedCalls use as callService.
     */
    private Provider<CallApi> callServiceProvider;

    private Provider<AppConfigApi> configServiceProvider;

    public SpecialAllPresenterFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<BoxApi> boxServiceProvider, Provider<CallApi> callServiceProvider,
            Provider<AppConfigApi> configServiceProvider) {
        this.viewProvider = viewProvider;
        this.boxServiceProvider = boxServiceProvider;
        this.callServiceProvider = callServiceProvider;
        this.configServiceProvider = configServiceProvider;
    }

    @Override
    public SpecialAllPresenter get() {
        return createPresenter();
    }

    public SpecialAllPresenter createPresenter() {
        // Injection must finish before any load method runs, because those methods call
        // featureService and callService without null checks.
        SpecialAllPresenter instance = newInstance(viewProvider.get());
        SpecialAllPresenterMembersInjector.injectFeatureService(instance, boxServiceProvider.get());
        SpecialAllPresenterMembersInjector.injectCallService(instance, callServiceProvider.get());
        SpecialAllPresenterMembersInjector.injectDeviceService(instance, configServiceProvider.get());

        return instance;
    }

    /**
     * Static, so it can be called without a factory; the presenter it returns has null service
     * fields.
     */
    public static SpecialAllPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SpecialAllPresenter(view);
    }
}
