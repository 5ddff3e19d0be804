/*
 * Dagger members injector that fills the detail screen's presenter field: injectMembers takes a
 * fresh value from the provider, and injectPresenter assigns a given one directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public final class SameControllerMovieDetailActivityMembersInjector implements dagger.MembersInjector<SameControllerMovieDetailActivity> {
  private javax.inject.Provider<MovieDetailPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(SameControllerMovieDetailActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SameControllerMovieDetailActivity instance, MovieDetailPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
