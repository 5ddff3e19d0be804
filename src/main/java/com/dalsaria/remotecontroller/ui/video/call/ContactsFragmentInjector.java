package com.dalsaria.remotecontroller.ui.video.call;

public final class ContactsFragmentInjector implements com.allalor.mvp.core.injector.MembersInjector<ContactsFragment> {
  /**
   * Sets the presenter field on a fragment that has already been constructed.
   */
  public static void injectPresenter(ContactsFragment instance, ContactsPresenter presenter) {
    instance.presenter = presenter;
  }
}
