/*
 * Sets the callPresenter field of a ContactsFragment from a Provider of ContactsPresenter, through
 * either the instance method injectMembers or the static injectCallPresenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsFragment_MembersInjector implements MembersInjector<ContactsFragment> {
  private final Provider<ContactsPresenter> callPresenterProvider;

  public ContactsFragment_MembersInjector(Provider<ContactsPresenter> callPresenterProvider) {
    this.callPresenterProvider = callPresenterProvider;
  }

  public static MembersInjector<ContactsFragment> create(
      Provider<ContactsPresenter> callPresenterProvider) {
    return new ContactsFragment_MembersInjector(callPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsFragment instance) {
    // Each call asks the provider anew, so whether fragments share one presenter depends on how
    // that provider is scoped.
    injectCallPresenter(instance, callPresenterProvider.get());
  }

  public static void injectCallPresenter(
      ContactsFragment instance, ContactsPresenter callPresenter) {
    // A direct field write, so callPresenter must not be private to ContactsFragment.
    instance.callPresenter = callPresenter;
  }
}
