/*
 * Sets the app management screen's presenter through a static method called by the dependency
 * component; injectMembers does nothing.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import dagger.MembersInjector;

public final class AppManageActivityMembersInjector implements MembersInjector<AppManageActivity> {

    public static void injectPresenter(AppManageActivity instance, AppManagePresenter presenter) {
        instance.presenter = presenter;
    }

    @Override
    public void injectMembers(AppManageActivity instance) {
        // 注入由组件直接调用静态方法完成
    }
}
