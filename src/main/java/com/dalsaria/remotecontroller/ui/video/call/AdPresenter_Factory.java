/*
 * Builds an AdPresenter in two steps: it constructs the presenter with the viewer from its
 * provider, then sets callInteractor through AdPresenter_MembersInjector. The presenter is only
 * usable after both steps, because its request methods need callInteractor.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdPresenter_Factory implements Factory<AdPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<CallInteractor> callInteractorProvider;

  public AdPresenter_Factory(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.callInteractorProvider = callInteractorProvider;
  }

  @Override
  public AdPresenter get() {
    // newInstance is also public and static, but a presenter built with it alone has no
    // callInteractor until injectCallInteractor is called.
    AdPresenter instance = newInstance(viewerProvider.get());
    AdPresenter_MembersInjector.injectCallInteractor(instance, callInteractorProvider.get());
    return instance;
  }

  public static AdPresenter_Factory create(
      Provider<Viewer> viewerProvider, Provider<CallInteractor> callInteractorProvider) {
    return new AdPresenter_Factory(viewerProvider, callInteractorProvider);
  }

  public static AdPresenter newInstance(Viewer viewer) {
    return new AdPresenter(viewer);
  }
}
