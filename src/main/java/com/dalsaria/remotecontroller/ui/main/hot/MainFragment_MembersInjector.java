/*
 * Sets MainFragment's presenter field from a Provider of MainFragmentPresenter. injectMembers
 * rejects a null target, then calls get on the provider once per injection.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<MainFragmentPresenter> hotPresenterProvider;

  public MainFragment_MembersInjector(Provider<MainFragmentPresenter> hotPresenterProvider) {
    assert hotPresenterProvider != null;
    this.hotPresenterProvider = hotPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<MainFragmentPresenter> hotPresenterProvider) {
    return new MainFragment_MembersInjector(hotPresenterProvider);
  }

  @Override
  public final void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = hotPresenterProvider.get();
  }

  public static void injectHotPresenter(
      MainFragment instance, Provider<MainFragmentPresenter> hotPresenterProvider) {
    // Writes the same field as injectMembers but without its null check, so the fragment passed in
    // must not be null.
    instance.presenter = hotPresenterProvider.get();
  }
}
