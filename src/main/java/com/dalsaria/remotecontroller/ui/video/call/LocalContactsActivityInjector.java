/*
 * Sets the presenter field of an existing LocalContactsWithControllerActivity to the given
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import dagger.MembersInjector;

public final class LocalContactsActivityInjector {
  public static void injectPresenter(LocalContactsWithControllerActivity instance,
      LocalContactsPresenter presenter) {
    instance.presenter = presenter;
  }
}
