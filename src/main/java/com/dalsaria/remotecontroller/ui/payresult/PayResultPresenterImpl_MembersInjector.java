/*
 * Dagger members injector that sets PayResultPresenterImpl.orderUseCase, which is package-private.
 * injectMembers asks the provider for a value on every call, and the factory uses the static
 * helper after construction.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;

public final class PayResultPresenterImpl_MembersInjector
        implements dagger.MembersInjector<PayResultPresenterImpl> {
    private javax.inject.Provider<OrderApi> orderUseCaseProvider;

    public PayResultPresenterImpl_MembersInjector(javax.inject.Provider<OrderApi> orderUseCaseProvider) {
        this.orderUseCaseProvider = orderUseCaseProvider;
    }

    @Override
    public void injectMembers(PayResultPresenterImpl instance) {
        injectOrderUseCase(instance, orderUseCaseProvider.get());
    }

    public static void injectOrderUseCase(
            PayResultPresenterImpl instance, OrderApi orderUseCase) {
        instance.orderUseCase = orderUseCase;
    }
}
