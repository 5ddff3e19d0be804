/*
 * Builds DialogPresenter instances for Dagger. Each get() call creates a new presenter from the
 * current Viewer and then fills its CallInteractor field through DialogPresenter_MembersInjector.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogPresenter_Factory implements Factory<DialogPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public DialogPresenter_Factory(Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public DialogPresenter get() {
    // The constructor must run first because the field can only be set on an existing instance; a
    // presenter made by newInstance alone has a null callInteractor.
    DialogPresenter instance = newInstance(viewerProvider.get());
    DialogPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static DialogPresenter_Factory create(Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new DialogPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static DialogPresenter newInstance(Viewer viewer) {
    return new DialogPresenter(viewer);
  }
}
