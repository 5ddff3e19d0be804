/*
 * Supplies SameRankPresenter instances to Dagger. get() builds the presenter with a Viewer from
 * its provider, then injects the SameControllerInteractor through
 * SameRankPresenter_MembersInjector. Construction must come first because the interactor is a
 * field, not a constructor argument.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameRankPresenter_Factory implements Factory<SameRankPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameRankPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameRankPresenter get() {
    // Each get() call creates a fresh presenter; the providers decide whether the viewer and
    // interactor are shared between calls.
    SameRankPresenter instance = newInstance(viewerProvider.get());
    SameRankPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameRankPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameRankPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Only runs the constructor, so the interactor stays unset until injectSameControllerInteractor
   * is applied to the result.
   */
  public static SameRankPresenter newInstance(Viewer viewer) {
    return new SameRankPresenter(viewer);
  }
}
