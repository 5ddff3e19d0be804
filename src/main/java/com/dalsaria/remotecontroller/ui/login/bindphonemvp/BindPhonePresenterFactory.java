/*
 * Creates a BindPhonePresenter from the Viewer supplied by activityProvider, then injects its
 * UserLoginApi through BindPhonePresenterInjector, returning a new instance on each get() call.
 */
package com.dalsaria.remotecontroller.ui.login.bindphonemvp;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({"uncheck", "raw"})
public final class BindPhonePresenterFactory implements Factory<BindPhonePresenter> {


	private Provider<Viewer> activityProvider;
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

	public static BindPhonePresenter newInstance(Viewer bindPhoneActivity) {
		return new BindPhonePresenter(bindPhoneActivity);
	}
}
