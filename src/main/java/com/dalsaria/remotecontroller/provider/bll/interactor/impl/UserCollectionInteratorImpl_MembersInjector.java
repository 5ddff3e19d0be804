/*
 * Copies an XRequestCreator into the requestCreator field of UserCollectionInteratorImpl on behalf
 * of a Dagger component. The component gets an instance through create and then calls
 * injectMembers, which reads a value from the provider and hands it to the static
 * injectXRequestCreator.
 */
package com.dalsaria.remotecontroller.provider.bll.interactor.impl;

import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserCollectionInteratorImpl_MembersInjector implements MembersInjector<UserCollectionInteratorImpl> {
  /**
   * Read once on each injectMembers call; whether that yields a shared or a fresh creator depends
   * on the component's binding.
   */
  private final Provider<XRequestCreator> xRequestCreatorProvider;

  public UserCollectionInteratorImpl_MembersInjector(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    this.xRequestCreatorProvider = xRequestCreatorProvider;
  }

  public static MembersInjector<UserCollectionInteratorImpl> create(
      Provider<XRequestCreator> xRequestCreatorProvider) {
    return new UserCollectionInteratorImpl_MembersInjector(xRequestCreatorProvider);
  }

  @Override
  public void injectMembers(UserCollectionInteratorImpl instance) {
    injectXRequestCreator(instance, xRequestCreatorProvider.get());
  }

  public static void injectXRequestCreator(
      UserCollectionInteratorImpl instance, XRequestCreator xRequestCreator) {
    instance.requestCreator = xRequestCreator;
  }
}
