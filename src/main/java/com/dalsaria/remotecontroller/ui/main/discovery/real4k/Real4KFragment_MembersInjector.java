/*
 * Writes a Real4KPresenter from the supplied Provider into Real4KFragment's package-private
 * presenter field. injectMembers calls presenterProvider.get() on each call and passes the result
 * to the static injectPresenter, which can also be called directly with a ready presenter.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.real4k;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Real4KFragment_MembersInjector implements MembersInjector<Real4KFragment> {
  private final Provider<Real4KPresenter> presenterProvider;

  public Real4KFragment_MembersInjector(Provider<Real4KPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<Real4KFragment> create(Provider<Real4KPresenter> presenterProvider) {
    return new Real4KFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(Real4KFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(Real4KFragment instance, Real4KPresenter presenter) {
    instance.presenter = presenter;
  }
}
