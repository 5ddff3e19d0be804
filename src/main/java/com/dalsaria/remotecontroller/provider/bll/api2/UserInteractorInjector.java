/*
 * Static helpers assign request factories into interactor fields: one into UserInteractor's
 * package-private api field, and one into UserInteractor2's httpApi field.
 */
package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class UserInteractorInjector implements com.allalor.mvp.core.injector.MembersInjector<UserInteractor> {

  public static void injectApi(UserInteractor instance, HttpRequestFactory api) {
    instance.api = api;
  }

  public static void injectHttpApi(UserInteractor2 instance, HttpRequestFactory httpApi) {
    instance.httpApi = httpApi;
  }
}
