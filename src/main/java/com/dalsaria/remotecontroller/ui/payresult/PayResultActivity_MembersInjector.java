/*
 * Dagger members injector that pulls a PayResultPresenterImpl from its provider and writes it into
 * the activity's package-private presenter field; the static helper does the same write for a
 * given presenter.
 */
package com.dalsaria.remotecontroller.ui.payresult;

public final class PayResultActivity_MembersInjector
        implements dagger.MembersInjector<PayResultWithControllerActivity> {
    private javax.inject.Provider<PayResultPresenterImpl> presenterProvider;

    @Override
    public void injectMembers(PayResultWithControllerActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(
            PayResultWithControllerActivity instance, PayResultPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
