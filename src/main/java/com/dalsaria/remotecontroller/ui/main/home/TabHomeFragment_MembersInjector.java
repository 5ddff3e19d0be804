/*
 * Sets the presenter field of a TabHomeFragment from a Provider, so Dagger can fill a fragment it
 * did not construct. The static injectPresenter also lets other code assign a presenter it already
 * holds.
 */
package com.dalsaria.remotecontroller.ui.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TabHomeFragment_MembersInjector implements MembersInjector<TabHomeFragment> {
  private final Provider<TabHomePresenter> presenterProvider;

  public TabHomeFragment_MembersInjector(Provider<TabHomePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabHomeFragment> create(
      Provider<TabHomePresenter> presenterProvider) {
    return new TabHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabHomeFragment instance) {
    // Takes one presenter from the provider per call and assigns it.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(TabHomeFragment instance, TabHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
