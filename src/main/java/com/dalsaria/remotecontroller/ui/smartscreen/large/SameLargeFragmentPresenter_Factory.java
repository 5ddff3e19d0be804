package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds SameLargeFragmentPresenter instances from a Viewer provider and an interactor provider.
 * get constructs the presenter and then sets its interactor field through
 * SameLargeFragmentPresenter_MembersInjector. create only wraps the providers, and newInstance
 * constructs without injecting any field.
 */
public final class SameLargeFragmentPresenter_Factory implements Factory<SameLargeFragmentPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameLargeFragmentPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameLargeFragmentPresenter get() {
    // The presenter is constructed before its field is set, so its constructor cannot rely on
    // sameControllerInteractor; the following line supplies it.
    SameLargeFragmentPresenter instance = newInstance(viewerProvider.get());
    SameLargeFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameLargeFragmentPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameLargeFragmentPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Skips field injection, so the returned presenter has no interactor until
   * injectSameControllerInteractor is called on it.
   */
  public static SameLargeFragmentPresenter newInstance(Viewer view) {
    return new SameLargeFragmentPresenter(view);
  }
}
