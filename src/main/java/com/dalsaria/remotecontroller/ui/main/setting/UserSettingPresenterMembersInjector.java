package com.dalsaria.remotecontroller.ui.main.setting;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class UserSettingPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<UserSettingPresenter> {


    /**
     * Sets the package-private field directly; logout needs it set first.
     */
    public static void injectSettingService(UserSettingPresenter instance, UserApi service) {
        instance.settingService = service;
    }
}
