/*
 * Builds MovieDetailPresenterImpl instances for injection: the view from viewProvider goes to the
 * constructor, then the MovieApi from repositoryProvider is set through
 * MovieDetailPresenterMembersInjector. Every presenter that get() returns has its repository set.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MovieDetailPresenterFactory implements Factory<MovieDetailPresenterImpl> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private Provider<MovieApi> repositoryProvider;

  @Override
  public MovieDetailPresenterImpl get() {
    return newPresenter();
  }

  public MovieDetailPresenterImpl newPresenter() {
   MovieDetailPresenterImpl newInstance = newInstance(viewProvider.get());
    // The repository is set only after construction, so the field is still unset while the
    // constructor runs.
    MovieDetailPresenterMembersInjector.injectRepository(newInstance, repositoryProvider.get());
    return newInstance;
  }

  public static MovieDetailPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
  return new MovieDetailPresenterImpl(view);
  }
}
