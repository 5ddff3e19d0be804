/*
 * Dagger members injector for SameControllerMovieDetailActivity. It holds one provider, and on
 * injectMembers it pulls a SameControllerMovieDetailPresenter from that provider and stores it in
 * the activity's presenter field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailActivity_MembersInjector implements MembersInjector<SameControllerMovieDetailActivity> {
  private final Provider<SameControllerMovieDetailPresenter> presenterProvider;

  public SameControllerMovieDetailActivity_MembersInjector(
      Provider<SameControllerMovieDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SameControllerMovieDetailActivity> create(
      Provider<SameControllerMovieDetailPresenter> presenterProvider) {
    return new SameControllerMovieDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SameControllerMovieDetailActivity instance) {
    // Each injection call asks the provider again. Whether that gives a new presenter or a shared
    // one depends on how the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SameControllerMovieDetailActivity instance,
      SameControllerMovieDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
