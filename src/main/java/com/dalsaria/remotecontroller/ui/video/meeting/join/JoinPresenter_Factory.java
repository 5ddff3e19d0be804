/*
 * Builds JoinPresenter objects in two steps: the constructor receives the Viewer, then
 * JoinPresenter_MembersInjector sets the callInteractor field. The create method only wraps the
 * two providers, and each get call asks both providers again, so every call returns a new
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JoinPresenter_Factory implements Factory<JoinPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public JoinPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public JoinPresenter get() {
    JoinPresenter instance = newInstance(viewerProvider.get());
    // Runs after construction, so the presenter's constructor cannot rely on callInteractor being
    // set yet.
    JoinPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static JoinPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new JoinPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static JoinPresenter newInstance(Viewer viewer) {
    return new JoinPresenter(viewer);
  }
}
