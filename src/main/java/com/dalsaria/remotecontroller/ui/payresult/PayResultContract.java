package com.dalsaria.remotecontroller.ui.payresult;

public interface PayResultContract {
    interface PayResultPresenter extends com.allalor.a.a.b.a_2 {

    }

    /**
     * Callbacks the presenter drives after each order status query.
     */
    interface PayResultView extends com.allalor.a.a.c.a_2 {
        void close();

        void showPayFailed();

        void launchWxPay();

        void showAlreadyPaid();

        void showOrderError();
    }

}
