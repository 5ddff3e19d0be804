/*
 * Groups the MVP interfaces for the payment result screen. PayResultView holds the five outcomes
 * that PayResultPresenterImpl drives and PayResultWithControllerActivity implements.
 * IPayResultPresenter and IPayResultViewer describe a separate query-and-callback pair.
 */
package com.dalsaria.remotecontroller.ui.payresult;

public interface PayResultContract {
    interface PayResultPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {

    }

    /**
     * Each method matches one outcome of PayResultPresenterImpl's order status check.
     */
    interface PayResultView extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void close();

        void showPayFailed();

        void launchWxPay();

        void showAlreadyPaid();

        void showOrderError();
    }

    interface IPayResultPresenter {
        void requestOrderStatus(String orderId, boolean paying);
    }

    /**
     * Callbacks of PayResultPresenter, chosen by the order status and whether a payment just ran.
     */
    interface IPayResultViewer extends com.allalor.mvparchitecture.library.viewer.Viewer {
        void paySuccess();

        void payFailed();

        void alreadyPay();

        void repay();

        void orderError();
    }

}
