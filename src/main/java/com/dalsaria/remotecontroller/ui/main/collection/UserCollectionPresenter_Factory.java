/*
 * Supplies UserCollectionPresenter to Dagger. Each get call takes a viewer and an interactor from
 * their providers, builds the presenter with the viewer, and then injects the interactor as a
 * member. The interactor is therefore still unset while the presenter's constructor runs.
 */
package com.dalsaria.remotecontroller.ui.main.collection;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.UserCollectionInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserCollectionPresenter_Factory implements Factory<UserCollectionPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<UserCollectionInteractor> userCollectionInteractorProvider;

  public UserCollectionPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<UserCollectionInteractor> userCollectionInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.userCollectionInteractorProvider = userCollectionInteractorProvider;
  }

  @Override
  public UserCollectionPresenter get() {
    // Construction must come before member injection, and every call builds a new presenter, since
    // nothing here keeps an instance.
    UserCollectionPresenter instance = newInstance(viewerProvider.get());
    UserCollectionPresenter_MembersInjector.injectUserCollectionInteractor(
        instance, userCollectionInteractorProvider.get());
    return instance;
  }

  public static UserCollectionPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<UserCollectionInteractor> userCollectionInteractorProvider) {
    return new UserCollectionPresenter_Factory(viewerProvider, userCollectionInteractorProvider);
  }

  /**
   * Builds the presenter with only its viewer; the interactor is left for
   * UserCollectionPresenter_MembersInjector to set.
   */
  public static UserCollectionPresenter newInstance(Viewer viewer) {
    return new UserCollectionPresenter(viewer);
  }
}
