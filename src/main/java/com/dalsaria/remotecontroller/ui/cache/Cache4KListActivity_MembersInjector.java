/*
 * Dagger MembersInjector for Cache4KListActivity. Each time injectMembers runs, it takes a
 * Cache4KPresenter from the provider and writes it into the activity's cache4KPresenter field
 * through the static injectCache4KPresenter helper.
 */
package com.dalsaria.remotecontroller.ui.cache;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Cache4KListActivity_MembersInjector implements MembersInjector<Cache4KListActivity> {
  private final Provider<Cache4KPresenter> cache4KPresenterProvider;

  public Cache4KListActivity_MembersInjector(Provider<Cache4KPresenter> cache4KPresenterProvider) {
    this.cache4KPresenterProvider = cache4KPresenterProvider;
  }

  public static MembersInjector<Cache4KListActivity> create(
      Provider<Cache4KPresenter> cache4KPresenterProvider) {
    return new Cache4KListActivity_MembersInjector(cache4KPresenterProvider);
  }

  @Override
  public void injectMembers(Cache4KListActivity instance) {
    injectCache4KPresenter(instance, cache4KPresenterProvider.get());
  }

  public static void injectCache4KPresenter(Cache4KListActivity instance,
      Cache4KPresenter cache4KPresenter) {
    // This is a direct field write, so cache4KPresenter must not be private in the activity.
    instance.cache4KPresenter = cache4KPresenter;
  }
}
