/*
 * Sets the presenter's UserApi field through a static method that the factory calls directly;
 * injectMembers itself does nothing.
 */
package com.dalsaria.remotecontroller.ui.main.logout;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import dagger.MembersInjector;

public final class LogoutPresenterMembersInjector implements MembersInjector<LogoutPresenter> {

    public static void injectUserRepository(LogoutPresenter instance, UserApi userRepository) {
        instance.userRepository = userRepository;
    }

    @Override
    public void injectMembers(LogoutPresenter instance) {
        // 注入由工厂直接调用静态方法完成
    }
}
