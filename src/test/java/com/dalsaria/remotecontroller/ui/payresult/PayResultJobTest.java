package com.dalsaria.remotecontroller.ui.payresult;

import com.dalsaria.remotecontroller.event.OrderPayEvent;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.base.webH5.WebJobsTest;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.backend.BackendServer;

/** An order that a web page makes stays unpaid on the result page (there is no payment service). */
@RunWith(RobolectricTestRunner.class)
public class PayResultJobTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void newOrderStaysUnpaid() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        JSInterface page = WebJobsTest.openHelpPage(p);
        WebViewWithControllerActivity web = (WebViewWithControllerActivity) p.current();
        Field order = WebViewWithControllerActivity.class.getDeclaredField("payOrder");
        order.setAccessible(true);
        page.setOrderInfo("{\"userid\":\"1\",\"authid\":\"1\",\"gpid\":\"vip1\"}");
        // the order is made; the app hands it to WeChat Pay
        LoginJobTest.await(p, () -> {
            try {
                return order.get(web) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // WeChat Pay answers through its entry activity, which is not rebuilt: post what it would.
        EventBusHelper.getInstance().post(new OrderPayEvent());
        LoginJobTest.await(p, () -> p.current() instanceof PayResultWithControllerActivity);
        p.tap("pay_result_success");
        LoginJobTest.await(p, () -> ((PayResultWithControllerActivity) p.current()).getSupportFragmentManager().findFragmentByTag("PayFailed") != null);
    }
}
