/*
 * Writes a MinePresenterImpl into MineFragment's package-private field via injectPresenter;
 * injectMembers does nothing.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import dagger.MembersInjector;

public final class MineFragmentInjector implements MembersInjector<MineFragment> {
  @Override
  public void injectMembers(MineFragment instance) {
  }

  public static void injectPresenter(MineFragment instance, MinePresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
