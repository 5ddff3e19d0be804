package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a VIPFragmentPresenter in two steps: construct it with a viewer from one provider, then
 * inject its interactor field. get() makes a new presenter and fetches both dependencies on every
 * call. create() and newInstance() expose the same construction to other wiring code.
 */
public final class VIPFragmentPresenter_Factory implements Factory<VIPFragmentPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public VIPFragmentPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public VIPFragmentPresenter get() {
    // The constructor needs only the viewer. The interactor is a field, so it must be set right
    // after construction and before the presenter is returned.
    VIPFragmentPresenter instance = newInstance(viewerProvider.get());
    // Reuses the members injector's static setter so field injection follows the same path as
    // VIPFragmentPresenter_MembersInjector.
    VIPFragmentPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static VIPFragmentPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new VIPFragmentPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  /**
   * Static so wiring code can build a presenter without a factory instance; the caller must then
   * set the interactor itself.
   */
  public static VIPFragmentPresenter newInstance(Viewer viewer) {
    return new VIPFragmentPresenter(viewer);
  }
}
