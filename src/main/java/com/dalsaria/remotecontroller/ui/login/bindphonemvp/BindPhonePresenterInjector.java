/*
 * Sets BindPhonePresenter's package-private userRepository, which must happen before bindPhone
 * dereferences it.
 */
package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

import com.allalor.mvp.core.injector.MembersInjector;

@SuppressWarnings({"uncheck", "raw"})
public final class BindPhonePresenterInjector implements MembersInjector<BindPhonePresenter> {
	public static  void injectUserRepository(BindPhonePresenter instance, UserLoginApi userRepository) {
		instance.userRepository = userRepository;
	}
}
