/*
 * Writes the CallApi into RemoteVideoPresenter's package-private field; the factory calls this
 * right after constructing the presenter.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class RemoteVideoPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<RemoteVideoPresenter> {

  public static void injectRepository(RemoteVideoPresenter instance, CallApi repository) {
    instance.remoteRepository = repository;
  }
}
