/*
 * Fills the payResultInteractor field of an existing PayResultPresenter. It takes a fresh value
 * from the provider on each injectMembers call. The static injectPayResultInteractor lets
 * PayResultPresenter_Factory set the field without building an injector object.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.PayResultInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultPresenter_MembersInjector implements MembersInjector<PayResultPresenter> {

  private final Provider<PayResultInteractor> payResultInteractorProvider;

  public PayResultPresenter_MembersInjector(Provider<PayResultInteractor> payResultInteractorProvider) {
    this.payResultInteractorProvider = payResultInteractorProvider;
  }

  public static MembersInjector<PayResultPresenter> create(Provider<PayResultInteractor> payResultInteractorProvider) {
    return new PayResultPresenter_MembersInjector(payResultInteractorProvider);
  }

  @Override
  public void injectMembers(PayResultPresenter instance) {
    injectPayResultInteractor(instance, payResultInteractorProvider.get());
  }

  public static void injectPayResultInteractor(PayResultPresenter instance,
      PayResultInteractor payResultInteractor) {
    // The direct assignment relies on the field being package-private in this same package.
    instance.payResultInteractor = payResultInteractor;
  }
}
