/*
 * Builds a RemoteVideoPresenter in two steps: the Viewer goes to the constructor, then a
 * CallInteractor is written into the finished object through RemoteVideoPresenter_MembersInjector.
 * get runs both steps with fresh provider lookups each time, while newInstance covers only the
 * constructor step.
 */
package com.dalsaria.remotecontroller.ui.video.remote;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemoteVideoPresenter_Factory implements Factory<RemoteVideoPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public RemoteVideoPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public RemoteVideoPresenter get() {
    // The interactor is assigned only after construction, so the presenter's constructor cannot
    // use callInteractor, which has not been set yet.
    RemoteVideoPresenter instance = newInstance(viewerProvider.get());
    RemoteVideoPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static RemoteVideoPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new RemoteVideoPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static RemoteVideoPresenter newInstance(Viewer viewer) {
    return new RemoteVideoPresenter(viewer);
  }
}
