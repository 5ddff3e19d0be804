/*
 * Dagger factory for SameControllerMovieDetailPresenter. get() constructs the presenter with a
 * Viewer from one provider, then sets movieDetailInteractor through the members injector using the
 * second provider.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailPresenter_Factory implements Factory<SameControllerMovieDetailPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MovieDetailInteractor> movieDetailInteractorProvider;

  public SameControllerMovieDetailPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.movieDetailInteractorProvider = movieDetailInteractorProvider;
  }

  @Override
  public SameControllerMovieDetailPresenter get() {
    // Order matters: movieDetailInteractor is set after the constructor returns, so the
    // constructor sees it as null. Only code that runs after get() can rely on it.
    SameControllerMovieDetailPresenter instance = newInstance(viewerProvider.get());
    SameControllerMovieDetailPresenter_MembersInjector.injectMovieDetailInteractor(instance, movieDetailInteractorProvider.get());
    return instance;
  }

  public static SameControllerMovieDetailPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    return new SameControllerMovieDetailPresenter_Factory(viewerProvider, movieDetailInteractorProvider);
  }

  // Static so a component can construct the presenter itself and inject the interactor separately.
  public static SameControllerMovieDetailPresenter newInstance(Viewer v) {
    return new SameControllerMovieDetailPresenter(v);
  }
}
