package com.dalsaria.remotecontroller.ui.main.mine.vip;

public final class VipActivityMembersInjector implements b.a_2<VipWithControllerActivity> {
  public static void injectPresenter(VipWithControllerActivity instance, VipPresenter presenter) {
    // This writes the package-private presenter field directly, which is why it cannot be private.
    instance.presenter = presenter;
  }

}
