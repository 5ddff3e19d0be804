/*
 * Sets the presenter field of a ShortVideoFragment from a Provider. Each injectMembers call takes
 * one presenter from the provider and hands it to the static injectPresenter, which writes the
 * field directly. The static create method only wraps the constructor.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShortVideoFragment_MembersInjector implements MembersInjector<ShortVideoFragment> {
  private final Provider<ShortVideoPresenter> presenterProvider;

  public ShortVideoFragment_MembersInjector(Provider<ShortVideoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ShortVideoFragment> create(
      Provider<ShortVideoPresenter> presenterProvider) {
    return new ShortVideoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ShortVideoFragment instance) {
    // The provider is asked again on every call, so whether two fragments share a presenter
    // depends on how that provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ShortVideoFragment instance, ShortVideoPresenter presenter) {
    instance.presenter = presenter;
  }
}
