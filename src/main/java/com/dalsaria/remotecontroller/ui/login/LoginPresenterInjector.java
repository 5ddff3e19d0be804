/*
 * Static setters for LoginPresenter's package-private repository fields; this class sits in the
 * same package because those fields have no access modifier.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

import com.allalor.mvp.core.injector.MembersInjector;

@SuppressWarnings({
		"uncheck", "raw"
})
public final class LoginPresenterInjector implements MembersInjector<LoginPresenter> {

	public static void injectUserRepository(LoginPresenter instance, UserLoginApi userRepository) {
		instance.userRepository = userRepository;
	}

	public static void injectProtocolRepository(LoginPresenter instance, AppConfigApi protocolRepository) {
		instance.protocolRepository = protocolRepository;
	}
}
