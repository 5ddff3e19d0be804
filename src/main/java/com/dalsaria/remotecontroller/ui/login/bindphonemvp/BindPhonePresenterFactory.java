package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.allalor.a.a.c.a_2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger Factory that builds a BindPhonePresenter and injects the user API after construction.
 * Each get() returns a new instance.
 */
@SuppressWarnings({"uncheck", "raw"})
public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {


	private Provider<a_2> activityProvider;
	private Provider<UserLoginApi> userRepositoryProvider;

	@Override
	public BindPhonePresenter get() {
		return createPresenter();
	}

	public BindPhonePresenter createPresenter() {
		BindPhonePresenter bindPhonePresenter = newInstance(activityProvider.get());
		BindPhonePresenterInjector.injectUserRepository(bindPhonePresenter, userRepositoryProvider.get());
		return bindPhonePresenter;
	}

	public static BindPhonePresenter newInstance(a_2 bindPhoneActivity) {
		return new BindPhonePresenter(bindPhoneActivity);
	}
}
