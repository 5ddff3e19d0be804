/*
 * Dagger factory that builds PayResultPresenterImpl from the provided Viewer. It then fills its
 * orderUseCase field through the members injector's static method, so the constructor runs before
 * the field is set.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;

public final class PayResultPresenterImpl_Factory implements dagger.internal.Factory<PayResultPresenterImpl> {
    private javax.inject.Provider<OrderApi> orderUseCaseProvider;

    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    @Override
    public PayResultPresenterImpl get() {
        PayResultPresenterImpl instance = newInstance(viewProvider.get());
        PayResultPresenterImpl_MembersInjector.injectOrderUseCase(instance, orderUseCaseProvider.get());
        return instance;
    }

    public static PayResultPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new PayResultPresenterImpl(view);
    }
}
