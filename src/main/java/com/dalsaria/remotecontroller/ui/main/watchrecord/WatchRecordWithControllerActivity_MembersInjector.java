/*
 * Assigns the presenter to the activity's presenter field directly, relying on that field being
 * visible within this package.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.allalor.mvp.core.injector.MembersInjector;

/**
 * 给Activity注入Presenter实例的类,MembersInjector的具体实现
 */
public final class WatchRecordWithControllerActivity_MembersInjector
        implements MembersInjector<WatchRecordWithControllerActivity>{

  public static void injectPresenter(WatchRecordWithControllerActivity instance, WatchRecordPresenterImpl presenter) {
    instance.presenter = presenter;
  }
}
