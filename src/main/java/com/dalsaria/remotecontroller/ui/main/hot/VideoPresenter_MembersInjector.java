/*
 * Sets VideoPresenter's two interactor fields from two providers. injectMembers fills both fields
 * in one call and rejects a null target. The static inject methods each set a single field from a
 * provider passed in by the caller. Every call asks the providers again, so whether presenters
 * share one interactor depends on how those providers are scoped.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MovieDetailInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.VideoInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoPresenter_MembersInjector implements MembersInjector<VideoPresenter> {
  private final Provider<VideoInteractor> videoInteractorProvider;

  private final Provider<MovieDetailInteractor> movieDetailInteractorProvider;

  public VideoPresenter_MembersInjector(
      Provider<VideoInteractor> videoInteractorProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    // As in the factory, these null checks apply only when assertions are enabled.
    assert videoInteractorProvider != null;
    this.videoInteractorProvider = videoInteractorProvider;
    assert movieDetailInteractorProvider != null;
    this.movieDetailInteractorProvider = movieDetailInteractorProvider;
  }

  @Override
  public void injectMembers(VideoPresenter instance) {
    // A null target fails at once with an explicit message, before either provider is asked for an
    // instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.videoInteractor = videoInteractorProvider.get();
    instance.movieDetailInteractor = movieDetailInteractorProvider.get();
  }

  public static MembersInjector<VideoPresenter> create(
      Provider<VideoInteractor> videoInteractorProvider,
      Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    return new VideoPresenter_MembersInjector(videoInteractorProvider, movieDetailInteractorProvider);
  }

  /**
   * Sets only movieDetailInteractor and has no null guard, so a null instance throws
   * NullPointerException at the assignment.
   */
  public static void injectMovieDetailInteractor(VideoPresenter instance, Provider<MovieDetailInteractor> movieDetailInteractorProvider) {
    instance.movieDetailInteractor = movieDetailInteractorProvider.get();
  }

  /**
   * Counterpart of the method above for videoInteractor; the same no-guard rule applies.
   */
  public static void injectVideoInteractor(VideoPresenter instance, Provider<VideoInteractor> videoInteractorProvider) {
    instance.videoInteractor =videoInteractorProvider.get();
  }
}
