/*
 * Builds a DialogManageFragmentPresenter for Dagger: get constructs it with the Viewer from its
 * provider and then sets callInteractor through the members injector, so the presenter is handed
 * out with its interactor in place. create and newInstance are static entry points for building
 * the factory, or a presenter without field injection.
 */
package com.dalsaria.remotecontroller.ui.video.fragment;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogManageFragmentPresenter_Factory implements Factory<DialogManageFragmentPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public DialogManageFragmentPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public DialogManageFragmentPresenter get() {
    // newInstance on its own leaves callInteractor null, which is why the injection call below has
    // to follow it.
    DialogManageFragmentPresenter instance = newInstance(viewerProvider.get());
    DialogManageFragmentPresenter_MembersInjector.injectCallInteractor(
        instance, callInteractorProvider.get());
    return instance;
  }

  public static DialogManageFragmentPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new DialogManageFragmentPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static DialogManageFragmentPresenter newInstance(Viewer viewer) {
    return new DialogManageFragmentPresenter(viewer);
  }
}
