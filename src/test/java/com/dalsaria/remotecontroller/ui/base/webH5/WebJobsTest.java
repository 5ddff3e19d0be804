package com.dalsaria.remotecontroller.ui.base.webH5;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;
import server.box.BoxServer;

/** The in-app web page (Mine's help centre) and what its script asks of the app through JSInterface. */
@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @Before
    public void startServers() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopServers() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
        BackendServer.stop();
    }

    /** Logs in, opens Mine's help centre page; returns the object its script sees as "Android". */
    public static JSInterface openHelpPage(RunApp.Program p) throws Exception {
        LoginJobTest.logIn(p, "13900000004");
        p.tap("help_center_rl");
        assertTrue(p.current() instanceof WebViewWithControllerActivity);
        MyWebView page = p.current().findViewById(R.id.activity_webView);
        return (JSInterface) shadowOf((WebView) page.getView()).getJavascriptInterface("Android");
    }

    @Test
    public void pageScriptSendsToTheBoxAndAsksForLogin() throws Exception {
        BoxServer box = BoxServer.start(RuntimeEnvironment.getApplication());
        RunApp.Program p = LoginJobTest.startProgram();
        JSInterface page = openHelpPage(p);
        WanConnectionManager.getInstance().connect();
        LoginJobTest.await(p, WanConnectionManager.getInstance()::isConnected);
        page.sendAppWebsocket("{\"command\":{\"command\":\"Operation\",\"value\":\"7\",\"from\":900}}");
        LoginJobTest.await(p, () -> box.getLog().contains("SEND Operation/7"));
        page.toLogin("{\"is_tip\":\"1\"}");
        LoginJobTest.await(p, () -> p.current() instanceof LoginActivity);
    }

    /** A page's link to the device list opens it, though the page's own context is no screen. */
    @Test
    public void pageOpensTheDeviceList() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        MyWebView page = new MyWebView(p.current(), null);
        ((JSInterface) shadowOf((WebView) page.getView()).getJavascriptInterface("Android")).toDeviceConnectList("");
        LoginJobTest.await(p, () -> p.current() instanceof DBDeviceListActivity);
    }
}
