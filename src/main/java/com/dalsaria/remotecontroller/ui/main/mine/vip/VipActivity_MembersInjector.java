/*
 * Dagger members injector for VipActivity: it keeps a VipPresenter provider and, in injectMembers,
 * rejects a null activity with a NullPointerException, then assigns the provider's result to the
 * vipPresenter field.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipActivity_MembersInjector implements MembersInjector<VipActivity> {
  private final Provider<VipPresenter> vipPresenterProvider;

  public VipActivity_MembersInjector(Provider<VipPresenter> vipPresenterProvider) {
    assert vipPresenterProvider != null;
    this.vipPresenterProvider = vipPresenterProvider;
  }

  public static MembersInjector<VipActivity> create(Provider<VipPresenter> vipPresenterProvider) {
    return new VipActivity_MembersInjector(vipPresenterProvider);
  }

  @Override
  public final void injectMembers(VipActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.vipPresenter = vipPresenterProvider.get();
  }

  /**
   * Static form that sets the field directly, without the null-instance check, asking the provider
   * again on each call.
   */
  public static void injectVipPresenter(
      VipActivity instance, Provider<VipPresenter> vipPresenterProvider) {
    instance.vipPresenter = vipPresenterProvider.get();
  }
}
