/*
 * Builds PayResultPresenter objects for the Dagger graph. It first calls the constructor with the
 * Viewer from its provider, then sets the interactor field through
 * PayResultPresenter_MembersInjector. Each get() asks both providers again, so whether instances
 * are shared depends on those providers, not on this factory.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {

  private final Provider<Viewer> viewerProvider;
  private final Provider<PayResultInteractor> payResultInteractorProvider;

  public PayResultPresenter_Factory(Provider<Viewer> viewerProvider,
      Provider<PayResultInteractor> payResultInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.payResultInteractorProvider = payResultInteractorProvider;
  }

  @Override
  public PayResultPresenter get() {
    // Construction has to come first because the interactor is a field, not a constructor
    // argument.
    PayResultPresenter instance = newInstance(viewerProvider.get());
    // Without this step the presenter's payResultInteractor would still be null when
    // requestOrderStatus runs.
    PayResultPresenter_MembersInjector.injectPayResultInteractor(instance, payResultInteractorProvider.get());
    return instance;
  }

  public static PayResultPresenter_Factory create(Provider<Viewer> viewerProvider,
      Provider<PayResultInteractor> payResultInteractorProvider) {
    return new PayResultPresenter_Factory(viewerProvider, payResultInteractorProvider);
  }

  /**
   * Creates the presenter without injecting the interactor; the caller must set it afterwards.
   */
  public static PayResultPresenter newInstance(Viewer viewer) {
    return new PayResultPresenter(viewer);
  }
}
