/*
 * Sets the interactor field on an already built WatchRecordPresenter. injectMembers takes the
 * value from the stored provider, and the static helper takes a value passed in directly; the
 * factory uses that helper.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WatchRecordInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchRecordPresenter_MembersInjector
    implements MembersInjector<WatchRecordPresenter> {
  private final Provider<WatchRecordInteractor> watchRecordInteractorProvider;

  public WatchRecordPresenter_MembersInjector(
      Provider<WatchRecordInteractor> watchRecordInteractorProvider) {
    this.watchRecordInteractorProvider = watchRecordInteractorProvider;
  }

  public static MembersInjector<WatchRecordPresenter> create(
      Provider<WatchRecordInteractor> watchRecordInteractorProvider) {
    return new WatchRecordPresenter_MembersInjector(watchRecordInteractorProvider);
  }

  @Override
  public void injectMembers(WatchRecordPresenter instance) {
    // The provider is queried on every call, so injecting the same presenter twice replaces its
    // interactor with whatever the provider returns then.
    injectWatchRecordInteractor(instance, watchRecordInteractorProvider.get());
  }

  public static void injectWatchRecordInteractor(
      WatchRecordPresenter instance, WatchRecordInteractor watchRecordInteractor) {
    // This is a direct field write from another class, so the field cannot be private.
    instance.watchRecordInteractor = watchRecordInteractor;
  }
}
