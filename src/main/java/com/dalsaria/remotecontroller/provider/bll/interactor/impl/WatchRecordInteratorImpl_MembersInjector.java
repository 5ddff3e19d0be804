/*
 * Fills the xRequestCreator field of WatchRecordInteratorImpl for a Dagger component. The
 * component obtains this class through create and calls injectMembers, which takes one value from
 * the provider and passes it to the static injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WatchRecordInteratorImpl_MembersInjector implements MembersInjector<WatchRecordInteratorImpl> {
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public WatchRecordInteratorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<WatchRecordInteratorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new WatchRecordInteratorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(WatchRecordInteratorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      WatchRecordInteratorImpl instance, XRequestCreator xRequestCreator) {
    // Assigns the field directly, so the field must remain non-private in this package.
    instance.xRequestCreator = xRequestCreator;
  }
}
