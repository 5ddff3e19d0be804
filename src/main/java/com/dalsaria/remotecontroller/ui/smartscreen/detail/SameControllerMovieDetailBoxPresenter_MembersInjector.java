/*
 * Dagger members injector that fills the sameControllerInteractor field of
 * SameControllerMovieDetailBoxPresenter. The box presenter factory calls its static setter right
 * after construction, while injectMembers does the same for an existing instance using the stored
 * provider.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.SameControllerInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SameControllerMovieDetailBoxPresenter_MembersInjector implements MembersInjector<SameControllerMovieDetailBoxPresenter> {
  private final Provider<SameControllerInteractor> sameControllerInteractorProvider;

  public SameControllerMovieDetailBoxPresenter_MembersInjector(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    this.sameControllerInteractorProvider = sameControllerInteractorProvider;
  }

  public static MembersInjector<SameControllerMovieDetailBoxPresenter> create(
      Provider<SameControllerInteractor> sameControllerInteractorProvider) {
    return new SameControllerMovieDetailBoxPresenter_MembersInjector(sameControllerInteractorProvider);
  }

  @Override
  public void injectMembers(SameControllerMovieDetailBoxPresenter instance) {
    // Each call asks the provider again, so injecting the same presenter twice replaces the
    // earlier interactor reference.
    injectSameControllerInteractor(instance, sameControllerInteractorProvider.get());
  }

  public static void injectSameControllerInteractor(
      SameControllerMovieDetailBoxPresenter instance,
      SameControllerInteractor sameControllerInteractor) {
    // Plain field write with no null check; a null interactor is stored as is.
    instance.sameControllerInteractor = sameControllerInteractor;
  }
}
