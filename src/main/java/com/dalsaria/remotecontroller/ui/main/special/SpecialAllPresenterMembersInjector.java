/*
 * Static setters that write the three service dependencies into SpecialAllPresenter's
 * package-private fields. SpecialAllPresenterFactory calls all three right after construction.
 */
package com.dalsaria.remotecontroller.ui.main.special;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class SpecialAllPresenterMembersInjector {
    /**
     * Sets featureService, which loadAllSpecial, updateBadges and updateReadState rely on.
     */
    public static void injectFeatureService(SpecialAllPresenter instance, BoxApi service) {
        instance.featureService = service;
    }

    public static void injectCallService(SpecialAllPresenter instance, CallApi service) {
        instance.callService = service;
    }

    public static void injectDeviceService(SpecialAllPresenter instance, AppConfigApi service) {
        instance.deviceService = service;
    }

}
