/*
 * Supplies the repository to a SameControllerFragmentPresenter by writing its field, which must
 * happen before loadVideos is called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameControllerFragmentPresenterInjector implements MembersInjector<SameControllerFragmentPresenter> {
  public static void injectRepository(SameControllerFragmentPresenter instance, RemoteUrlApi repository) {
    instance.repository = repository;
  }
}
