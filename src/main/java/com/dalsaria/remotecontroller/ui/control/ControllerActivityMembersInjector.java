/*
 * Static helper that assigns a presenter into a ControllerActivity's package-visible presenter
 * field during injection.
 */
package com.dalsaria.remotecontroller.ui.control;

import dagger.MembersInjector;

public final class ControllerActivityMembersInjector {
  public static void injectPresenter(ControllerActivity instance, ControllerPresenter presenter) {
    instance.presenter = presenter;
  }
}
