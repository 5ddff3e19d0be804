/*
 * Sets the payResultPresenter field of an existing PayResultWithControllerActivity. injectMembers
 * takes a new value from the provider on every call. The static injectPayResultPresenter can be
 * called with a presenter the caller already holds.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultWithControllerActivity_MembersInjector implements MembersInjector<PayResultWithControllerActivity> {

  private final Provider<PayResultPresenter> payResultPresenterProvider;

  public PayResultWithControllerActivity_MembersInjector(Provider<PayResultPresenter> payResultPresenterProvider) {
    this.payResultPresenterProvider = payResultPresenterProvider;
  }

  public static MembersInjector<PayResultWithControllerActivity> create(Provider<PayResultPresenter> payResultPresenterProvider) {
    return new PayResultWithControllerActivity_MembersInjector(payResultPresenterProvider);
  }

  @Override
  public void injectMembers(PayResultWithControllerActivity instance) {
    injectPayResultPresenter(instance, payResultPresenterProvider.get());
  }

  public static void injectPayResultPresenter(PayResultWithControllerActivity instance,
      PayResultPresenter payResultPresenter) {
    // This assignment only compiles while the activity's field is not private and the activity
    // stays in this package.
    instance.payResultPresenter = payResultPresenter;
  }
}
