/*
 * Assigns the two interactor fields of an existing MovieDetailPresenter. injectMembers() reads one
 * value from each stored provider and sets the detail interactor before the main interactor; the
 * static setters take values directly and are what MovieDetailPresenter_Factory calls after
 * construction.
 */
package com.dalsaria.remotecontroller.ui.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieDetailPresenter_MembersInjector implements MembersInjector<MovieDetailPresenter> {
  private final Provider<MovieDetailInteractor> movieDetailInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public MovieDetailPresenter_MembersInjector(
      Provider<MovieDetailInteractor> movieDetailInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.movieDetailInteractorProvider = movieDetailInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  public static MembersInjector<MovieDetailPresenter> create(
      Provider<MovieDetailInteractor> movieDetailInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new MovieDetailPresenter_MembersInjector(movieDetailInteractorProvider, mainInteractorProvider);
  }

  @Override
  public void injectMembers(MovieDetailPresenter instance) {
    // Each call asks the providers again, so injecting twice can replace the interactors with
    // different objects if the providers do not return a shared instance.
    injectMovieDetailInteractor(instance, movieDetailInteractorProvider.get());
    injectMainInteractor(instance, mainInteractorProvider.get());
  }

  public static void injectMovieDetailInteractor(MovieDetailPresenter instance,
      MovieDetailInteractor movieDetailInteractor) {
    // Direct field writes require the presenter fields to stay non-private within this package.
    instance.movieDetailInteractor = movieDetailInteractor;
  }

  public static void injectMainInteractor(MovieDetailPresenter instance,
      MainInteractor mainInteractor) {
    instance.mainInteractor = mainInteractor;
  }
}
