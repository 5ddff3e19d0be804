/*
 * Supplies the repository to a SecondVideoPresenter by writing its field, which must happen before
 * any page is requested.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SecondVideoPresenterInjector implements MembersInjector<SecondVideoPresenter> {
  public static void injectRepository(SecondVideoPresenter instance, RemoteUrlApi repository) {
    instance.repository = repository;
  }
}
