/*
 * Builds BindWxPresenter instances for dependency injection. Each request constructs a presenter
 * with the current view and then injects both user APIs into its fields through
 * BindWxPresenter_MembersInjector.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindWxPresenter_Factory implements Factory<BindWxPresenter> {
    private Provider<Viewer> viewProvider;
    private Provider<UserDataApi> userServiceProvider;
    private Provider<UserLoginApi> userInfoServiceProvider;

    public BindWxPresenter_Factory(Provider<Viewer> viewProvider, Provider<UserDataApi> userServiceProvider, Provider<UserLoginApi> userInfoServiceProvider) {
        this.viewProvider = viewProvider;
        this.userServiceProvider = userServiceProvider;
        this.userInfoServiceProvider = userInfoServiceProvider;
    }

    @Override
    public BindWxPresenter get() {
        // No instance is cached: each get() call returns a new presenter, and asks each provider
        // for a fresh value.
        return newPresenter();
    }

    public BindWxPresenter newPresenter() {
        // Field injection happens only after construction, so userService and userInfoService are
        // still null while the constructor runs.
        BindWxPresenter instance = newInstance(viewProvider.get());
        BindWxPresenter_MembersInjector.injectUserService(instance, userServiceProvider.get());
        BindWxPresenter_MembersInjector.injectUserInfoService(instance, userInfoServiceProvider.get());
        return instance;
    }

    public static BindWxPresenter newInstance(Viewer view) {
        return new BindWxPresenter(view);
    }

}
