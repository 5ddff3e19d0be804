package com.dalsaria.remotecontroller.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The request client's rules that every back-end job rests on, through a bll binding,
 * against a back-end that keeps the request it got and answers a server fault (code 500).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestRulesTest {
    private HttpServer server;
    private volatile Headers headers;
    private volatile String query;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            headers = exchange.getRequestHeaders();
            query = exchange.getRequestURI().getRawQuery() + "&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = "{\"code\":500,\"message\":\"java.lang.NullPointerException at Db.query\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(AppContext.HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        XLog.init(null);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration().setApplication(app)
                .setVersionCode(320).setProductMode(true).setVersionName("3.2.0")).initialize();
        app.getSharedPreferences("default_sp", Context.MODE_PRIVATE).edit().putString("token", "t-1").commit();
    }

    @After
    public void tearDown() {
        System.clearProperty(AppContext.HOST_PROPERTY);
        server.stop(0);
        RxAndroidPlugins.reset();
    }

    /** A request to the back-end carries the app's headers and the stored token. */
    @Test
    public void requestCarriesTheAppHeadersAndTheToken() {
        try {
            new BllProviderModule().provideUserCollectionApi().requestUserCollection(1).blockingFirst();
        } catch (RuntimeException faultAnswered) {
        }
        assertEquals("t-1", headers.getFirst("token"));
        assertEquals("2", headers.getFirst("apptype"));
        assertEquals("Android", headers.getFirst("devicetype"));
        assertEquals("3.2.0", headers.getFirst("appversion"));
        assertEquals("320", headers.getFirst("appversioncode"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), headers.getFirst("packagename"));
        assertTrue(query, query.contains("token=t-1"));
    }

    /** A server fault (code 500) reaches the user as the fixed message, not the server's text. */
    @Test
    public void serverFaultShowsTheFixedMessage() {
        try {
            new BllProviderModule().provideUserLoginApi().sendLoginSms("13800000000").blockingFirst();
            throw new AssertionError("a server fault passed as sent");
        } catch (RxCompatException e) {
            assertEquals(500, e.getCode());
            assertEquals("网络开小差，请稍后重试~", e.getMessage());
        }
    }
}
