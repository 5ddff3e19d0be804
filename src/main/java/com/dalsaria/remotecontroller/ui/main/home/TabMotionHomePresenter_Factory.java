package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

import javax.inject.Provider;

/**
 * Despite its name, this factory builds TabHomePresenter.
 */
public final class TabMotionHomePresenter_Factory implements dagger.internal.Factory<TabHomePresenter> {
    /**
     * Provider names do not match their types. homeRepositoryProvider supplies AppConfigApi,
     * deviceRepositoryProvider supplies CallApi, configRepositoryProvider supplies DeviceApi, and
     * connectionRepositoryProvider supplies BoxApi.
     */
    private Provider<AppConfigApi> homeRepositoryProvider;

    private Provider<CallApi> deviceRepositoryProvider;

    private Provider<DeviceApi> configRepositoryProvider;

    private Provider<BoxApi> connectionRepositoryProvider;

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    @Override
    public TabHomePresenter get() {
        return createPresenter();
    }

    public TabHomePresenter createPresenter() {
        // The view is passed in first. All four repositories are set afterwards, so they are null
        // while the constructor runs.
        TabHomePresenter instance = newInstance(viewProvider.get());
        TabMotionHomePresenter_MembersInjector.injectHomeRepository(instance, homeRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectConfigRepository(instance, configRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectConnectionRepository(instance, connectionRepositoryProvider.get());
        return instance;
    }


    public static TabHomePresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new TabHomePresenter(view);
    }
}
