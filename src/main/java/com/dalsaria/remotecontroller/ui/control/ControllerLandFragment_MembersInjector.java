/*
 * Dagger members injector for ControllerLandFragment, mirroring the activity injector. The stored
 * provider supplies a presenter on each injectMembers call, and the static injectPresenter assigns
 * it to the fragment's presenter field.
 */
package com.dalsaria.remotecontroller.ui.control;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ControllerLandFragment_MembersInjector implements MembersInjector<ControllerLandFragment> {
  private final Provider<ControllerPresenter> presenterProvider;

  public ControllerLandFragment_MembersInjector(Provider<ControllerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ControllerLandFragment> create(
      Provider<ControllerPresenter> presenterProvider) {
    return new ControllerLandFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ControllerLandFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Static, so code that already holds a presenter can set the field directly without building an
   * injector or a provider.
   */
  public static void injectPresenter(ControllerLandFragment instance,
      ControllerPresenter presenter) {
    instance.presenter = presenter;
  }
}
