/*
 * Static helper that assigns a presenter into ControllerLandFragment's package-visible presenter
 * field during injection.
 */
package com.dalsaria.remotecontroller.ui.control;

import dagger.MembersInjector;

public final class ControllerLandFragmentMembersInjector {
  public static void injectPresenter(ControllerLandFragment instance, ControllerPresenter presenter) {
    instance.presenter = presenter;
  }
}
