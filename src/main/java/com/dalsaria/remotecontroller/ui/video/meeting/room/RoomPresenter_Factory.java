/*
 * Builds RoomPresenter objects in two steps: the constructor receives the Viewer, then
 * RoomPresenter_MembersInjector sets the callInteractor field. The create method only wraps the
 * two providers, and each get call asks both providers again, so every call returns a new
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RoomPresenter_Factory implements Factory<RoomPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public RoomPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public RoomPresenter get() {
    RoomPresenter instance = newInstance(viewerProvider.get());
    // Runs after construction, so the presenter's constructor cannot rely on callInteractor being
    // set yet.
    RoomPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static RoomPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new RoomPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static RoomPresenter newInstance(Viewer viewer) {
    return new RoomPresenter(viewer);
  }
}
