/*
 * Lets the logout activity receive its presenter through a static setter that the dependency
 * component calls, which writes straight into the activity's package-private field.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import dagger.MembersInjector;

/**
 * Only injectPresenter fills presenter; injectMembers leaves the activity untouched.
 */
public final class LogoutActivityMembersInjector implements MembersInjector<LogoutWithControllerActivity> {

    public static void injectPresenter(LogoutWithControllerActivity instance, LogoutPresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(LogoutWithControllerActivity instance) {
        // 注入由组件直接调用静态方法完成
    }
}
