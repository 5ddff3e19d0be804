/*
 * Hands a SameControllerSecondFragment its SameControllerFragmentPresenter by writing the
 * presenter directly into the fragment's field.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.allalor.mvp.core.injector.MembersInjector;

public final class SameControllerSecondFragmentInjector implements MembersInjector<SameControllerSecondFragment> {
  public static void injectPresenter(SameControllerSecondFragment instance, SameControllerFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
