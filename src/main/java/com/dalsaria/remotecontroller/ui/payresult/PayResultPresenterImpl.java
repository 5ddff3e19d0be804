/*
 * Checks an order's payment status through OrderApi and turns the answer into one call on the
 * payment result view. The activity calls queryOrderStatus with an order id and a flag for which
 * button was pressed. The Disposable goes to BasePresenter's attachDisposable. The reply is then
 * mapped as follows: status "1" with the flag set closes the screen, "1" without it shows already
 * paid, any other status with the flag shows pay failed, and without it relaunches WeChat Pay. The
 * view is held through a WeakReference.
 */
package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;
import com.dalsaria.remotecontroller.provider.dal.http.entity.order.OrderStatusModel;
import com.dalsaria.remotecontroller.ui.base.presenter.BasePresenter;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

public class PayResultPresenterImpl extends BasePresenter implements PayResultContract.PayResultPresenter {

    /**
     * Package-private so PayResultPresenterImpl_MembersInjector can set it after construction; it
     * is null until then.
     */
    OrderApi orderUseCase;

    private WeakReference<PayResultContract.PayResultView> viewRef;

    public PayResultPresenterImpl(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        // The cast throws ClassCastException if the injected Viewer does not implement
        // PayResultView.
        viewRef = new WeakReference<>((PayResultContract.PayResultView) view);
    }


    /**
     * fromSuccess is true when the success button triggered the query and false for the retry
     * button.
     */
    public void queryOrderStatus(String prepayId, final boolean fromSuccess) {
        orderUseCase.getOrderStatus(prepayId).subscribe(new CompatObserver<OrderStatusModel>() {

            @Override
            public void onNextCompat(OrderStatusModel orderStatusModel) {
                handleOrderStatus(orderStatusModel);
            }

            @Override
            public void onSubscribeCompat(Disposable d) {
                attachDisposable(d);
            }

            private void handleOrderStatus(OrderStatusModel orderStatusModel) {
                // A null model counts as an order error and ends handling before the status is
                // read.
                if (orderStatusModel == null) {
                    viewRef.get().showOrderError();
                    return;
                }
                // Comparing from the literal side means a null status falls into the not-paid
                // branch instead of throwing.
                if ("1".equals(orderStatusModel.getStatus())) {
                    // paid already
                    if (fromSuccess) {
                        // close self immediately
                        viewRef.get().close();
                    } else {
                        viewRef.get().showAlreadyPaid();
                    }
                } else {
                    if (fromSuccess) {
                        // pay failed
                        viewRef.get().showPayFailed();
                    } else {
                        // retry to launch pay page
                        viewRef.get().launchWxPay();
                    }
                }
            }
        });
    }

}
