/*
 * Dagger members injector that sets the movieDetailInteractor field of
 * SameControllerMovieDetailPresenter. The value comes from its stored provider in injectMembers,
 * or from a caller through the static setter, which the presenter factory uses after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailPresenter_MembersInjector implements MembersInjector<SameControllerMovieDetailPresenter> {
  private final Provider<MovieDetailInteractor> movieDetailInteractorProvider;

  public SameControllerMovieDetailPresenter_MembersInjector(
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    this.movieDetailInteractorProvider = movieDetailInteractorProvider;
  }

  public static MembersInjector<SameControllerMovieDetailPresenter> create(
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    return new SameControllerMovieDetailPresenter_MembersInjector(movieDetailInteractorProvider);
  }

  @Override
  public void injectMembers(SameControllerMovieDetailPresenter instance) {
    // A new provider lookup on each call; repeated injection overwrites the field.
    injectMovieDetailInteractor(instance, movieDetailInteractorProvider.get());
  }

  public static void injectMovieDetailInteractor(SameControllerMovieDetailPresenter instance,
      MovieDetailInteractor movieDetailInteractor) {
    // Direct assignment, so the field must not be private; null is stored unchanged.
    instance.movieDetailInteractor = movieDetailInteractor;
  }
}
