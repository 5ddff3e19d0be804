/*
 * Dagger members injector for the episode panel: injectMembers takes a presenter from the
 * provider, and injectPresenter assigns it to the package-visible field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

public final class SameControllerMovieDetailBoxActivityMembersInjector implements dagger.MembersInjector<SameControllerMovieDetailBoxActivity> {
  private javax.inject.Provider<SameControllerMovieDetailBoxPresenterImpl> presenterProvider;

  @Override
  public void injectMembers(SameControllerMovieDetailBoxActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SameControllerMovieDetailBoxActivity instance, SameControllerMovieDetailBoxPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
