/*
 * Sets the adPresenter field of a ContactsWithControllerActivity from a Provider of AdPresenter,
 * either through injectMembers or by calling the static injectAdPresenter directly.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactsWithControllerActivity_MembersInjector implements MembersInjector<ContactsWithControllerActivity> {
  private final Provider<AdPresenter> adPresenterProvider;

  public ContactsWithControllerActivity_MembersInjector(Provider<AdPresenter> adPresenterProvider) {
    this.adPresenterProvider = adPresenterProvider;
  }

  public static MembersInjector<ContactsWithControllerActivity> create(Provider<AdPresenter> adPresenterProvider) {
    return new ContactsWithControllerActivity_MembersInjector(adPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsWithControllerActivity instance) {
    // A new get on every injection, so the activity receives a shared or a fresh AdPresenter
    // depending on the provider's scope.
    injectAdPresenter(instance, adPresenterProvider.get());
  }

  public static void injectAdPresenter(ContactsWithControllerActivity instance, AdPresenter adPresenter) {
    instance.adPresenter = adPresenter;
  }
}
