/*
 * Sets the vipFragmentPresenter field of a VIPCenterFragment from a Dagger Provider. injectMembers
 * fetches one presenter per call and hands it to the static setter, which writes the
 * package-visible field directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPCenterFragment_MembersInjector implements MembersInjector<VIPCenterFragment> {
  private final Provider<VIPFragmentPresenter> vipFragmentPresenterProvider;

  public VIPCenterFragment_MembersInjector(
      Provider<VIPFragmentPresenter> vipFragmentPresenterProvider) {
    this.vipFragmentPresenterProvider = vipFragmentPresenterProvider;
  }

  public static MembersInjector<VIPCenterFragment> create(
      Provider<VIPFragmentPresenter> vipFragmentPresenterProvider) {
    return new VIPCenterFragment_MembersInjector(vipFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(VIPCenterFragment instance) {
    // Calls get() each time, so a fragment injected twice may get a different presenter unless the
    // provider is scoped.
    injectVipFragmentPresenter(instance, vipFragmentPresenterProvider.get());
  }

  public static void injectVipFragmentPresenter(VIPCenterFragment instance,
      VIPFragmentPresenter vipFragmentPresenter) {
    instance.vipFragmentPresenter = vipFragmentPresenter;
  }
}
