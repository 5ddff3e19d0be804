/*
 * Hands a RecordPresenter to a RecordFragment by writing straight into the fragment's presenter
 * field.
 */
package com.dalsaria.remotecontroller.ui.video.call;

public final class RecordFragmentMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<RecordFragment> {
  public static void injectPresenter(RecordFragment instance, RecordPresenter presenter) {
    instance.presenter = presenter;
  }
}
