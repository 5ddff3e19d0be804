/*
 * Builds MainPresenter objects for Dagger. get() constructs the presenter from the Viewer
 * provider, then sets its MainInteractor and CallInteractor fields through the static setters on
 * MainPresenter_MembersInjector. create() wraps the three providers, and newInstance() covers only
 * the constructor step.
 */
package com.dalsaria.remotecontroller.ui.main;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.dalsaria.remotecontroller.provider.bll.interactor.contract.MainInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<MainInteractor> mainInteractorProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public MainPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.mainInteractorProvider = mainInteractorProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public MainPresenter get() {
    // The constructor step must come first because both interactors are assigned onto an existing
    // instance. Each get() call asks every provider again, so whether the presenter or its
    // interactors are shared depends on the providers passed in.
    MainPresenter instance = newInstance(viewerProvider.get());
    MainPresenter_MembersInjector.injectMainInteractor(instance, mainInteractorProvider.get());
    MainPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static MainPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<MainInteractor> mainInteractorProvider,
      Provider<CallInteractor> callInteractorProvider) {
    return new MainPresenter_Factory(viewerProvider, mainInteractorProvider, callInteractorProvider);
  }

  public static MainPresenter newInstance(Viewer viewer) {
    return new MainPresenter(viewer);
  }
}
