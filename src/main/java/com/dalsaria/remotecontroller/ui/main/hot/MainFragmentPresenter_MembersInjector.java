/*
 * Fills the hotInteractor field of a MainFragmentPresenter through Dagger. The constructor or
 * create stores the provider once, and each injectMembers call asks that provider for a value with
 * get.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("all")
public final class MainFragmentPresenter_MembersInjector implements MembersInjector<MainFragmentPresenter> {
  private final Provider<HotInteractor> hotInteractorProvider;

  public MainFragmentPresenter_MembersInjector(Provider<HotInteractor> hotInteractorProvider) {
    // The assert only runs when Java assertions are enabled. Otherwise a null provider shows up
    // later, as a NullPointerException inside injectMembers.
    assert hotInteractorProvider != null;
    this.hotInteractorProvider = hotInteractorProvider;
  }

  public static MembersInjector<MainFragmentPresenter> create(
      Provider<HotInteractor> hotInteractorProvider) {
    return new MainFragmentPresenter_MembersInjector(hotInteractorProvider);
  }

  @Override
  public final void injectMembers(MainFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotInteractor = hotInteractorProvider.get();
  }

  public static void injectHotInteractor(
      MainFragmentPresenter instance, Provider<HotInteractor> hotInteractorProvider) {
    // This static form writes the same field but skips the null check on instance, so the caller
    // must pass a non-null presenter.
    instance.hotInteractor = hotInteractorProvider.get();
  }
}
