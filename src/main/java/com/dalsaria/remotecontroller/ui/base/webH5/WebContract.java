package com.dalsaria.remotecontroller.ui.base.webH5;

import com.dalsaria.remotecontroller.event.OrderPrePayEvent;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.allalor.a.a.c.a_2;

public interface WebContract {
    interface IWebPresenter extends com.allalor.a.a.b.a_2 {

        void requestPay(OrderPrePayEvent e);

        void requestIgnore(String o);

    }

    interface IWebViewer extends a_2 {
        void onError(int msg);

        void onRequestPay(PayOrder order);
    }
}
