/*
 * Creates MovieDetailPresenter objects in two steps: the constructor receives the Viewer, then the
 * two interactor fields are assigned through MovieDetailPresenter_MembersInjector's static
 * setters. Each get() builds a new presenter and queries all three providers again; create() only
 * stores the providers.
 */
package com.dalsaria.remotecontroller.ui.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MovieDetailPresenter_Factory implements Factory<MovieDetailPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MovieDetailInteractor> movieDetailInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public MovieDetailPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.movieDetailInteractorProvider = movieDetailInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public MovieDetailPresenter get() {
    // The Viewer provider must yield a MovieDetailWithControllerActivity, because the presenter
    // constructor casts it.
    MovieDetailPresenter instance = newInstance(viewerProvider.get());
    // Both interactors are set before get() returns, so any presenter obtained here can start
    // requests; one built through newInstance() alone has both fields null.
    MovieDetailPresenter_MembersInjector.injectMovieDetailInteractor(instance, movieDetailInteractorProvider.get());
    MovieDetailPresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    return instance;
  }

  public static MovieDetailPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new MovieDetailPresenter_Factory(viewerProvider, movieDetailInteractorProvider, mainInteractorProvider);
  }

  public static MovieDetailPresenter newInstance(Viewer viewer) {
    return new MovieDetailPresenter(viewer);
  }
}
