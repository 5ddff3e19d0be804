/*
 * Writes httpApi onto an AssetInteractor; this works because the field is package-private and this
 * class shares its package.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class AssetInteractorInjector implements com.allalor.mvp.core.injector.MembersInjector<AssetInteractor> {
	public static void injectHttpApi(AssetInteractor instance, HttpRequestFactory httpApi) {
		instance.httpApi = httpApi;
	}
}
