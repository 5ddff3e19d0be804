/*
 * Builds a ShortVideoPresenter in two steps. First, newInstance passes a Viewer to the
 * constructor. Then the interactor is written into the finished object through
 * ShortVideoPresenter_MembersInjector. Each get call repeats both steps and pulls fresh values
 * from both providers.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.ShortVideoInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShortVideoPresenter_Factory implements Factory<ShortVideoPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<ShortVideoInteractor> mInteractorProvider;

  public ShortVideoPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<ShortVideoInteractor> mInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mInteractorProvider = mInteractorProvider;
  }

  @Override
  public ShortVideoPresenter get() {
    ShortVideoPresenter instance = newInstance(viewerProvider.get());
    // The interactor arrives only after construction, so the presenter's constructor cannot rely
    // on it.
    ShortVideoPresenter_MembersInjector.injectMInteractor(instance, mInteractorProvider.get());
    return instance;
  }

  public static ShortVideoPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<ShortVideoInteractor> mInteractorProvider) {
    return new ShortVideoPresenter_Factory(viewerProvider, mInteractorProvider);
  }

  /**
   * Callers of this method get a presenter without its interactor and must inject that themselves,
   * as get does.
   */
  public static ShortVideoPresenter newInstance(Viewer viewer) {
    return new ShortVideoPresenter(viewer);
  }
}
