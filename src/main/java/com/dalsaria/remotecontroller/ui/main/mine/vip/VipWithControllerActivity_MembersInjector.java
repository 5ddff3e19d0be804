/*
 * Sets the presenter field of a VipWithControllerActivity, either through injectMembers using the
 * provider or by calling injectVipPresenter with a ready presenter.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipWithControllerActivity_MembersInjector implements MembersInjector<VipWithControllerActivity> {
  private final Provider<VipPresenter> vipPresenterProvider;

  public VipWithControllerActivity_MembersInjector(Provider<VipPresenter> vipPresenterProvider) {
    this.vipPresenterProvider = vipPresenterProvider;
  }

  public static MembersInjector<VipWithControllerActivity> create(
      Provider<VipPresenter> vipPresenterProvider) {
    return new VipWithControllerActivity_MembersInjector(vipPresenterProvider);
  }

  @Override
  public void injectMembers(VipWithControllerActivity instance) {
    injectVipPresenter(instance, vipPresenterProvider.get());
  }

  public static void injectVipPresenter(VipWithControllerActivity instance,
      VipPresenter vipPresenter) {
    // The field named presenter receives the VipPresenter, so it must be package-visible and typed
    // to accept it, and it stays unset until injection has run.
    instance.presenter = vipPresenter;
  }
}
