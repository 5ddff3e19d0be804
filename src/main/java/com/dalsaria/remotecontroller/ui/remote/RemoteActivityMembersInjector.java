/*
 * Assigns a presenter straight to the activity's package-visible presenter field, without any null
 * check.
 */
package com.dalsaria.remotecontroller.ui.remote;

public final class RemoteActivityMembersInjector {
  public static void injectPresenter(RemoteHomeWithControllerActivity proxyTarget,
      RemoteHomePresenterImpl presenter) {
    proxyTarget.presenter = presenter;
  }
}
