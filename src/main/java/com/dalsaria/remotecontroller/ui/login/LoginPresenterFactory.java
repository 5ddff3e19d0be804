/*
 * Builds a LoginPresenter in two steps: it constructs the presenter with the Viewer from
 * activityProvider, then sets both repository fields through LoginPresenterInjector. Each get()
 * call creates a new presenter and pulls values from all three providers again.
 */
package com.dalsaria.remotecontroller.ui.login;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

@SuppressWarnings({
	"uncheck", "raw"
})
public final class LoginPresenterFactory implements Factory<LoginPresenter> {


	private Provider<Viewer> activityProvider;
	private Provider<UserLoginApi> userRepositoryProvider;
	private Provider<AppConfigApi> protocolRepositoryProvider;

	public LoginPresenterFactory(Provider<Viewer> activityProvider, Provider<UserLoginApi> userRepositoryProvider,
			Provider<AppConfigApi> protocolRepositoryProvider) {
		this.activityProvider = activityProvider;
		this.userRepositoryProvider = userRepositoryProvider;
		this.protocolRepositoryProvider = protocolRepositoryProvider;
	}

	@Override
	public LoginPresenter get() {
		return createPresenter();
    }

	public LoginPresenter createPresenter() {


        // Injection follows construction directly, so the presenter returned here already has both
        // repositories set.
        LoginPresenter loginPresenter = newInstance(activityProvider.get());
        LoginPresenterInjector.injectUserRepository(loginPresenter, userRepositoryProvider.get());
        LoginPresenterInjector.injectProtocolRepository(loginPresenter, protocolRepositoryProvider.get());
        return loginPresenter;
    }

    public static LoginPresenter newInstance(Viewer loginActivity) {
        return new LoginPresenter(loginActivity);
    }
}
