package com.dalsaria.remotecontroller.ui.video.call;

public final class ContactsWithControllerActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<ContactsWithControllerActivity> {
  /**
   * The activity gets a ContactsCallPresenter, not a ContactsPresenter.
   */
  public static void injectPresenter(ContactsWithControllerActivity instance, ContactsCallPresenter presenter) {
    instance.presenter = presenter;
  }
}
