/*
 * Provides a static helper that writes a UserSettingPresenter straight into the logoutPresenter
 * field of a UserSettingWithControllerActivity.
 */
package com.dalsaria.remotecontroller.ui.main.setting;

public final class UserSettingActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<UserSettingWithControllerActivity> {

    public static void injectPresenter(UserSettingWithControllerActivity instance, UserSettingPresenter presenter) {
        instance.logoutPresenter = presenter;
    }
}
