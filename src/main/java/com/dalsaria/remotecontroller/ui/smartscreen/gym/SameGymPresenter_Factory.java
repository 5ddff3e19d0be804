package com.dalsaria.remotecontroller.ui.smartscreen.gym;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SameGymPresenter instances from two providers. get constructs the presenter with a
 * Viewer, then fills its interactor field through SameGymPresenter_MembersInjector. create wraps
 * the providers, and newInstance performs construction alone without field injection.
 */
public final class SameGymPresenter_Factory implements Factory<SameGymPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameGymPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameGymPresenter get() {
    // Construction comes first, so sameControllerInteractor is still null inside the constructor
    // and is only set on the next line.
    SameGymPresenter instance = newInstance(viewerProvider.get());
    SameGymPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameGymPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameGymPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Returns a presenter whose interactor field is unset; callers must inject it before requesting
   * the menu.
   */
  public static SameGymPresenter newInstance(Viewer view) {
    return new SameGymPresenter(view);
  }
}
