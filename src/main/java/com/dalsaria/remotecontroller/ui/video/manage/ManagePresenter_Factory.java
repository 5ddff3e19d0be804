/*
 * Builds ManagePresenter objects for Dagger in two steps: it constructs the presenter with the
 * Viewer from viewProvider, then sets the CallApi through ManagePresenter_MembersInjector. Both
 * providers are queried on every get, and nothing is cached here, so each call yields a new
 * presenter. Because the service arrives after construction, the presenter's constructor cannot
 * use it.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class ManagePresenter_Factory implements dagger.internal.Factory<ManagePresenter> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private javax.inject.Provider<CallApi> serviceProvider;

    public ManagePresenter_Factory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
            javax.inject.Provider<CallApi> serviceProvider) {
        this.viewProvider = viewProvider;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ManagePresenter get() {
        return createPresenter();
    }

    public ManagePresenter createPresenter() {
        ManagePresenter instance = newInstance(viewProvider.get());
        ManagePresenter_MembersInjector.injectService(instance, serviceProvider.get());
        return instance;
    }

    public static ManagePresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new ManagePresenter(view);
    }
}
