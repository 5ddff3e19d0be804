/*
 * Sets HotPresenter's injected hotInteractor field from a provider, either on an instance through
 * injectMembers or through the static injectHotInteractor helper.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.HotInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HotPresenter_MembersInjector implements MembersInjector<HotPresenter> {
  private final Provider<HotInteractor> hotInteractorProvider;

  public HotPresenter_MembersInjector(Provider<HotInteractor> hotInteractorProvider) {
    assert hotInteractorProvider != null;
    this.hotInteractorProvider = hotInteractorProvider;
  }

  @Override
  public void injectMembers(HotPresenter instance) {
    // A null instance fails fast with a message instead of a bare field-access
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.hotInteractor = hotInteractorProvider.get();
  }

  public static MembersInjector<HotPresenter> create(
      Provider<HotInteractor> hotInteractorProvider) {
    return new HotPresenter_MembersInjector(hotInteractorProvider);
  }

  public static void injectHotInteractor(
      HotPresenter instance, Provider<HotInteractor> hotInteractorProvider) {
    // Does the same field assignment as injectMembers but without the explicit null check.
    instance.hotInteractor = hotInteractorProvider.get();
  }
}
