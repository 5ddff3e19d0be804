/*
 * Dagger members injector for SameControllerMovieDetailBoxActivity, built like the activity
 * injector above. The stored provider supplies a SameControllerMovieDetailBoxPresenter, and
 * injectMembers writes it into the activity.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailBoxActivity_MembersInjector implements MembersInjector<SameControllerMovieDetailBoxActivity> {
  private final Provider<SameControllerMovieDetailBoxPresenter> presenterProvider;

  public SameControllerMovieDetailBoxActivity_MembersInjector(
      Provider<SameControllerMovieDetailBoxPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SameControllerMovieDetailBoxActivity> create(
      Provider<SameControllerMovieDetailBoxPresenter> presenterProvider) {
    return new SameControllerMovieDetailBoxActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SameControllerMovieDetailBoxActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  // Static so a Dagger component can set the field with a presenter it already holds. The direct
  // assignment needs presenter to be visible from this package, so the field cannot be private.
  public static void injectPresenter(SameControllerMovieDetailBoxActivity instance,
      SameControllerMovieDetailBoxPresenter presenter) {
    instance.presenter = presenter;
  }
}
