/*
 * Builds a new TabHomePresenter on every get() call. The view from viewProvider goes to the
 * constructor, then TabMotionHomePresenter_MembersInjector sets the four repositories one by one.
 * Each provider is asked once per presenter, so whether presenters share a repository depends on
 * those providers.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

import javax.inject.Provider;

public final class TabMotionHomePresenter_Factory implements dagger.internal.Factory<TabHomePresenter> {
    /**
     * Provider fields map by type: AppConfigApi becomes strategyRepository, CallApi becomes
     * funRepository, DeviceApi becomes deviceRepository and BoxApi becomes cacheRepository.
     */
    private Provider<AppConfigApi> strategyRepositoryProvider;

    private Provider<CallApi> funRepositoryProvider;

    private Provider<DeviceApi> deviceRepositoryProvider;

    private Provider<BoxApi> cacheRepositoryProvider;

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    public TabMotionHomePresenter_Factory(Provider<AppConfigApi> strategyRepositoryProvider,
            Provider<CallApi> funRepositoryProvider, Provider<DeviceApi> deviceRepositoryProvider,
            Provider<BoxApi> cacheRepositoryProvider,
            Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider) {
        this.strategyRepositoryProvider = strategyRepositoryProvider;
        this.funRepositoryProvider = funRepositoryProvider;
        this.deviceRepositoryProvider = deviceRepositoryProvider;
        this.cacheRepositoryProvider = cacheRepositoryProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public TabHomePresenter get() {
        return createPresenter();
    }

    /**
     * The constructor runs before any repository is set, so all four are null inside it. They are
     * set in a fixed order (strategy, fun, device, cache) and are only all present once this
     * method returns.
     */
    public TabHomePresenter createPresenter() {
        TabHomePresenter instance = newInstance(viewProvider.get());
        TabMotionHomePresenter_MembersInjector.injectStrategyRepository(instance, strategyRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectFunRepository(instance, funRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
        TabMotionHomePresenter_MembersInjector.injectCacheRepository(instance, cacheRepositoryProvider.get());
        return instance;
    }


    public static TabHomePresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new TabHomePresenter(view);
    }
}
