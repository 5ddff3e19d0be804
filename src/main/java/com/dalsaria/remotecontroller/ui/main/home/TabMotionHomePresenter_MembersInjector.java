/*
 * Sets each of TabHomePresenter's four repository fields by direct assignment, one static method
 * per field, with no null check. The factory calls all four right after the constructor, so
 * presenter code that runs before they return sees null fields. Calling a method again replaces
 * the earlier repository.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.DeviceApi;

public final class TabMotionHomePresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<TabHomePresenter> {

    public static void injectStrategyRepository(TabHomePresenter instance, AppConfigApi repository) {
        instance.strategyRepository = repository;
    }

    public static void injectFunRepository(TabHomePresenter instance, CallApi repository) {
        instance.funRepository = repository;
    }

    public static void injectDeviceRepository(TabHomePresenter instance, DeviceApi repository) {
        instance.deviceRepository = repository;
    }

    public static void injectCacheRepository(TabHomePresenter instance, BoxApi repository) {
        instance.cacheRepository = repository;
    }
}
