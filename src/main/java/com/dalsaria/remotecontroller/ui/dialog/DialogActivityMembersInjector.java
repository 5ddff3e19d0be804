/*
 * Assigns a JoinMeetingPresenter to DialogActivity's package-visible presenter field, the one
 * marked @Inject there.
 */
package com.dalsaria.remotecontroller.ui.dialog;

public final class DialogActivityMembersInjector
    implements com.allalor.mvp.core.injector.MembersInjector<DialogActivity> {
  public static void injectPresenter(DialogActivity instance, JoinMeetingPresenter presenter) {
    instance.presenter = presenter;
  }
}
