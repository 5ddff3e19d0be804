/*
 * Sets the presenter field of a SearchActivity from a Provider. create builds the injector, and
 * injectMembers fills an existing activity after rejecting a null one. The static injectPresenter
 * does the same assignment for a caller holding only the provider.
 */
package com.dalsaria.remotecontroller.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchActivity_MembersInjector
    implements MembersInjector<SearchActivity> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchActivity_MembersInjector(Provider<SearchPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchActivity> create(
      Provider<SearchPresenter> presenterProvider) {
    return new SearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public final void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so sharing of the presenter follows the provider's
    // binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SearchActivity instance, Provider<SearchPresenter> presenterProvider) {
    // There is no null check here; a null instance fails on the assignment.
    instance.presenter = presenterProvider.get();
  }
}
