/*
 * Hands a SameClassificationActivity its SecondVideoPresenter by writing the presenter directly
 * into the activity's field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameClassificationActivityInjector implements MembersInjector<SameClassificationActivity> {
  public static void injectPresenter(SameClassificationActivity instance, SecondVideoPresenter presenter) {
    instance.presenter = presenter;
  }
}
