/*
 * Builds a UserSettingPresenter in two steps. It constructs the presenter with the Viewer from
 * viewProvider, then injects the UserApi through UserSettingPresenterMembersInjector. Both get()
 * and createPresenter() follow this path, so each call creates a new presenter.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import javax.inject.Provider;

public final class UserSettingPresenterFactory implements dagger.internal.Factory<UserSettingPresenter> {

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<UserApi> serviceProvider;

    public UserSettingPresenterFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            Provider<UserApi> serviceProvider) {
        this.viewProvider = viewProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public UserSettingPresenter get() {
        // Delegates to createPresenter, so get() also returns a presenter that already has its
        // service injected.
        return createPresenter();
    }

    public UserSettingPresenter createPresenter() {
        UserSettingPresenter instance = newInstance(viewProvider.get());
        // Must run before logout is called.
        UserSettingPresenterMembersInjector.injectSettingService(instance, serviceProvider.get());

        return instance;
    }

    /**
     * Static, so it can be called without a factory; the presenter it returns has a null
     * settingService.
     */
    public static UserSettingPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new UserSettingPresenter(view);
    }
}
