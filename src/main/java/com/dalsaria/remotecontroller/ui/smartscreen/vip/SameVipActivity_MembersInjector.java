/*
 * Sets the presenter field of a SameVipActivity for Dagger member injection. injectMembers takes a
 * value from the stored provider and hands it to the static setter, which assigns the field
 * directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.vip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameVipActivity_MembersInjector implements MembersInjector<SameVipActivity> {
  private final Provider<SameVipPresenter> sameVipPresenterProvider;

  public SameVipActivity_MembersInjector(Provider<SameVipPresenter> sameVipPresenterProvider) {
    this.sameVipPresenterProvider = sameVipPresenterProvider;
  }

  public static MembersInjector<SameVipActivity> create(
      Provider<SameVipPresenter> sameVipPresenterProvider) {
    return new SameVipActivity_MembersInjector(sameVipPresenterProvider);
  }

  @Override
  public void injectMembers(SameVipActivity instance) {
    // The provider is queried on every call, so each injection may receive a different presenter
    // instance.
    injectSameVipPresenter(instance, sameVipPresenterProvider.get());
  }

  public static void injectSameVipPresenter(
      SameVipActivity instance, SameVipPresenter sameVipPresenter) {
    instance.sameVipPresenter = sameVipPresenter;
  }
}
