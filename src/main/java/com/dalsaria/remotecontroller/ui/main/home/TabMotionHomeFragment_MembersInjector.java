/*
 * Sets a TabHomePresenter into TabMotionHomeFragment's presenter field directly; calling it again
 * replaces the earlier presenter.
 */
package com.dalsaria.remotecontroller.ui.main.home;

public final class TabMotionHomeFragment_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<TabMotionHomeFragment> {

  public static void injectPresenter(
          TabMotionHomeFragment instance, TabHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
