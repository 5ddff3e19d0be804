/*
 * Hands a SameControllerSecondActivity its SameControllerActivityPresenter by writing the
 * presenter directly into the activity's field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameControllerSecondActivityInjector implements MembersInjector<SameControllerSecondActivity> {
  public static void injectPresenter(SameControllerSecondActivity instance, SameControllerActivityPresenter presenter) {
    instance.presenter = presenter;
  }
}
