/*
 * Builds a MeetingPresenter in two steps. The constructor receives the Viewer, then the call, main
 * and mine interactors are assigned to its fields through MeetingPresenter_MembersInjector. Each
 * get asks every provider once and returns a new presenter, since newInstance always uses new.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingPresenter_Factory implements Factory<MeetingPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  public MeetingPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.mineInteractorProvider = mineInteractorProvider;
  }

  @Override
  public MeetingPresenter get() {
    // The interactor fields are set only after construction, so they are still unset while the
    // constructor runs and it cannot use them.
    MeetingPresenter instance = newInstance(viewerProvider.get());
    MeetingPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    MeetingPresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    MeetingPresenter_MembersInjector.injectMineInteractor(instance, mineInteractorProvider.get());
    return instance;
  }

  /**
   * Only stores the four providers; nothing is requested from them until get is called.
   */
  public static MeetingPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<CallInteractor> callInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<MineInteractor> mineInteractorProvider) {
    return new MeetingPresenter_Factory(viewerProvider, callInteractorProvider,
        mainInteractorProvider, mineInteractorProvider);
  }

  /**
   * Static, so a presenter can be built from just a Viewer, without this factory and without the
   * interactors.
   */
  public static MeetingPresenter newInstance(Viewer viewer) {
    return new MeetingPresenter(viewer);
  }
}
