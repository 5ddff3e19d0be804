/*
 * Supplies the repository to a MovieFilterPresenter by writing its field, which must be done
 * before loadVideos runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class MovieFilterPresenterInjector implements MembersInjector<MovieFilterPresenter> {
  public static void injectRepository(MovieFilterPresenter instance, RemoteUrlApi repository) {
    instance.repository = repository;
  }
}
