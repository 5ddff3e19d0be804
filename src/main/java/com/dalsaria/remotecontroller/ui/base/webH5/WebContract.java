/*
 * Contract between the web screen's payment presenter, which takes order and ignore requests, and
 * its viewer, which receives a created PayOrder or an error.
 */
package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.event.OrderPrePayEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public interface WebContract {
    interface IWebPresenter extends com.allalor.mvparchitecture.library.presenter.Presenter {

        void requestPay(OrderPrePayEvent e);

        void requestIgnore(String o);

    }

    interface IWebViewer extends Viewer {
        /**
         * Receives a string resource id, as WebPresenter passes R.string values.
         */
        void onError(int msg);

        void onRequestPay(PayOrder order);
    }
}
