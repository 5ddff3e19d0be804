/*
 * Writes the package-visible repository field of a MovieDetailPresenterImpl directly; the factory
 * calls it right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class MovieDetailPresenterMembersInjector implements MembersInjector<MovieDetailPresenterImpl> {

  public static void injectRepository(MovieDetailPresenterImpl instance, MovieApi repository) {
    instance.repository = repository;
  }
}
