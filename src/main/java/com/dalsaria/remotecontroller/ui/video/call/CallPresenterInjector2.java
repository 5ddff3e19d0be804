/*
 * Assigns a CallApi to a LocalContactsPresenter's callRepository field after the presenter has
 * been constructed.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.MembersInjector;

public final class CallPresenterInjector2 {
  public static void injectDataManager(LocalContactsPresenter instance, CallApi dataManager) {
    instance.callRepository = dataManager;
  }
}
