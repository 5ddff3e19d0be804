/*
 * Builds a MeetingLocalCallPresenter in two steps. The constructor takes the Viewer, then
 * MeetingLocalCallPresenter_MembersInjector's static helper sets the CallInteractor field. Each
 * get repeats both steps with fresh values from the providers.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingLocalCallPresenter_Factory implements Factory<MeetingLocalCallPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public MeetingLocalCallPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public MeetingLocalCallPresenter get() {
    MeetingLocalCallPresenter instance = newInstance(viewerProvider.get());
    // Runs after the constructor returns, so code inside the constructor sees callInteractor
    // unset.
    MeetingLocalCallPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static MeetingLocalCallPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    // Only keeps the providers; nothing is resolved until get is called.
    return new MeetingLocalCallPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static MeetingLocalCallPresenter newInstance(Viewer viewer) {
    // Leaves callInteractor unset; callers using this directly must inject it themselves.
    return new MeetingLocalCallPresenter(viewer);
  }
}
