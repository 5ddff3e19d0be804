/*
 * Dagger factory that builds SameControllerMovieDetailBoxPresenter in two steps. The constructor
 * gets a Viewer from one provider, then the members injector sets the SameControllerInteractor
 * field from the second provider. Both providers are kept for the factory's lifetime and queried
 * on every get().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailBoxPresenter_Factory implements Factory<SameControllerMovieDetailBoxPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerMovieDetailBoxPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  @Override
  public SameControllerMovieDetailBoxPresenter get() {
    // The interactor is assigned only after construction. The presenter's constructor must not use
    // sameControllerInteractor, because it is still null there.
    SameControllerMovieDetailBoxPresenter instance = newInstance(viewerProvider.get());
    SameControllerMovieDetailBoxPresenter_MembersInjector.injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
    return instance;
  }

  public static SameControllerMovieDetailBoxPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerMovieDetailBoxPresenter_Factory(viewerProvider, sameControllerInteractorProvider);
  }

  // Builds with the viewer only and leaves the interactor field unset.
  public static SameControllerMovieDetailBoxPresenter newInstance(Viewer viewer) {
    return new SameControllerMovieDetailBoxPresenter(viewer);
  }
}
