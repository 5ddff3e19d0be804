/*
 * Writes the two API dependencies straight into BindWxPresenter's package-private fields. The
 * factory calls both methods after constructing the presenter, before it returns it.
 */
package com.dalsaria.remotecontroller.ui.login.bindwx;

import com.dalsaria.remotecontroller.provider.bll.api.UserDataApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class BindWxPresenter_MembersInjector implements MembersInjector<BindWxPresenter> {
    public static void injectUserService(BindWxPresenter instance, UserDataApi userService) {
        instance.userService = userService;
    }

    public static void injectUserInfoService(BindWxPresenter instance, UserLoginApi userInfoService) {
        instance.userInfoService = userInfoService;
    }
}
