/*
 * Places a MinePresenter taken from a provider into a MineFragment's minePresenter field. create
 * wraps the provider, and injectMembers obtains one presenter per call and hands it to the static
 * setter.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> minePresenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> minePresenterProvider) {
    this.minePresenterProvider = minePresenterProvider;
  }

  public static MembersInjector<MineFragment> create(Provider<MinePresenter> minePresenterProvider) {
    return new MineFragment_MembersInjector(minePresenterProvider);
  }

  @Override
  public void injectMembers(MineFragment instance) {
    // Each injection calls get() once, so a second injection replaces the presenter already set.
    injectMinePresenter(instance, minePresenterProvider.get());
  }

  public static void injectMinePresenter(MineFragment instance, MinePresenter minePresenter) {
    // The assignment needs a package-visible field and does no null check.
    instance.minePresenter = minePresenter;
  }
}
