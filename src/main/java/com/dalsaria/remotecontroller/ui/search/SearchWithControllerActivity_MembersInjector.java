/*
 * Sets the presenter field of an existing SearchWithControllerActivity. The value comes from the
 * SearchPresenter provider on each injectMembers call, or directly from the caller through the
 * static injectPresenter. The field is written directly, so it must stay visible within this
 * package.
 */
package com.dalsaria.remotecontroller.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchWithControllerActivity_MembersInjector implements MembersInjector<SearchWithControllerActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchWithControllerActivity_MembersInjector(
      Provider<SearchPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchWithControllerActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchWithControllerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchWithControllerActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SearchWithControllerActivity instance,
      SearchPresenter presenter) {
    instance.presenter = presenter;
  }
}
