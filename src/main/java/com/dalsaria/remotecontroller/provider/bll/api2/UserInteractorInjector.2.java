package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

/**
 * Static setter for the package-private httpApi field. It must run before UserInteractor2 makes
 * any request.
 */
public final class UserInteractorInjector implements b.a_2<UserInteractor2> {
	public static void injectHttpApi(UserInteractor2 instance, HttpRequestFactory httpApi) {
		instance.httpApi = httpApi;
	}
}
