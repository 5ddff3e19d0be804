/*
 * Assembles a MinePresenter in two steps. The viewer goes into the constructor, and then the mine
 * and same-controller interactors are set on fields through MinePresenter_MembersInjector's static
 * setters. create only stores the three providers, and each get() call asks every provider once
 * and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.main.mine;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MineInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MineInteractor> mineInteractorProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public MinePresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<MineInteractor> mineInteractorProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mineInteractorProvider = mineInteractorProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public MinePresenter get() {
    // The interactor fields are still unset while the constructor runs, so the constructor cannot
    // use either interactor.
    MinePresenter instance = newInstance(viewerProvider.get());
    MinePresenter_MembersInjector.injectMineInteractor(instance, mineInteractorProvider.get());
    // This uses the same setters as MinePresenter_MembersInjector.injectMembers, so both paths
    // leave the presenter in the same state.
    MinePresenter_MembersInjector.injectSameControllerInteractor(
        instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static MinePresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MineInteractor> mineInteractorProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new MinePresenter_Factory(
        viewerProvider, mineInteractorProvider, sameControllerInteractorProvider);
  }

  /**
   * A presenter made here has no interactors until a caller injects them.
   */
  public static MinePresenter newInstance(Viewer viewer) {
    return new MinePresenter(viewer);
  }
}
