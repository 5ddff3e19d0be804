/*
 * Writes httpApi onto an OrderInteractor; this works because the field is package-private and this
 * class shares its package.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class OrderInteractorInjector implements com.allalor.mvp.core.injector.MembersInjector<OrderInteractor> {
	public static void injectHttpApi(OrderInteractor instance, HttpRequestFactory httpApi) {
		instance.httpApi = httpApi;
	}
}
