/*
 * Fills BoxPresenter's two injected fields from their providers, either both at once through
 * injectMembers or one at a time through the static inject methods. Each assignment asks its
 * provider for a value at that moment.
 */
package com.dalsaria.remotecontroller.ui.main.box;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.BoxInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BoxPresenter_MembersInjector implements MembersInjector<BoxPresenter> {
  private final Provider<BoxInteractor> boxInteractorProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  public BoxPresenter_MembersInjector(
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    assert boxInteractorProvider != null;
    this.boxInteractorProvider = boxInteractorProvider;
    assert mainInteractorProvider != null;
    this.mainInteractorProvider = mainInteractorProvider;
  }

  @Override
  public void injectMembers(BoxPresenter instance) {
    // Checking first gives a clear message rather than a bare NullPointerException from the first
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.boxInteractor = boxInteractorProvider.get();
    instance.mainInteractor = mainInteractorProvider.get();
  }

  public static MembersInjector<BoxPresenter> create(
      Provider<BoxInteractor> boxInteractorProvider,
      Provider<MainInteractor> mainInteractorProvider) {
    return new BoxPresenter_MembersInjector(boxInteractorProvider, mainInteractorProvider);
  }

  public static void injectBoxInteractor(
      BoxPresenter instance, Provider<BoxInteractor> boxInteractorProvider) {
    instance.boxInteractor = boxInteractorProvider.get();
  }

  public static void injectMainInteractor(
      BoxPresenter instance, Provider<MainInteractor> mainInteractorProvider) {
    instance.mainInteractor = mainInteractorProvider.get();
  }
}
