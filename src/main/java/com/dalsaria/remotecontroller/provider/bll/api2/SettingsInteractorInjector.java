/*
 * A single static helper writes the request factory into SettingsInteractor's package-private api
 * field, which requires this class to share its package.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class SettingsInteractorInjector
    implements com.allalor.mvp.core.injector.MembersInjector<SettingsInteractor> {

  public static void injectApi(SettingsInteractor instance, HttpRequestFactory api) {
    instance.api = api;
  }
}
