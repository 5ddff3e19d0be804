/*
 * Supplies the repository to a SameControllerActivityPresenter by writing its field, which must
 * happen before loadMenu is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameControllerActivityPresenterInjector implements MembersInjector<SameControllerActivityPresenter> {
  public static void injectRepository(SameControllerActivityPresenter instance, RemoteUrlApi repository) {
    instance.repository = repository;
  }
}
