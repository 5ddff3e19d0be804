package com.dalsaria.remotecontroller.provider.bll.api2;

import com.dalsaria.remotecontroller.provider.dal.http.HttpRequestFactory;

public final class UserInteractorInjector implements b.a_2<UserInteractor> {

  /**
   * Assigns api directly, so it must share UserInteractor's package.
   */
  public static void injectApi(UserInteractor instance, HttpRequestFactory api) {
    instance.api = api;
  }
}
