/*
 * Sets the vipFragmentPresenter field of a VIPCenterRecordFragment from a Dagger Provider.
 * injectMembers asks the provider for one presenter per call and passes it to the static setter,
 * which assigns the package-visible field directly.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VIPCenterRecordFragment_MembersInjector implements MembersInjector<VIPCenterRecordFragment> {
  private final Provider<VIPFragmentPresenter> vipFragmentPresenterProvider;

  public VIPCenterRecordFragment_MembersInjector(
      Provider<VIPFragmentPresenter> vipFragmentPresenterProvider) {
    this.vipFragmentPresenterProvider = vipFragmentPresenterProvider;
  }

  public static MembersInjector<VIPCenterRecordFragment> create(
      Provider<VIPFragmentPresenter> vipFragmentPresenterProvider) {
    return new VIPCenterRecordFragment_MembersInjector(vipFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(VIPCenterRecordFragment instance) {
    // Calls get() on every call, so the record fragment shares a presenter with other fragments
    // only if the provider is scoped that way.
    injectVipFragmentPresenter(instance, vipFragmentPresenterProvider.get());
  }

  public static void injectVipFragmentPresenter(VIPCenterRecordFragment instance,
      VIPFragmentPresenter vipFragmentPresenter) {
    instance.vipFragmentPresenter = vipFragmentPresenter;
  }
}
