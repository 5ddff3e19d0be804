package com.allalor.dal.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.allalor.dal.request.core.interceptor.IRequestInterceptor;
import com.allalor.dal.request.core.interceptor.IResponseInterceptor;
import com.allalor.dal.request.http.request.HttpRequest;
import com.ralrerix.ralrerix_base_support.bridge.compat.CompatObserver;
import com.ralrerix.ralrerix_base_support.bridge.compat.RxCompat;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;
import com.ralrerix.ralrerix_base_support.interactor.BaseHttpResponse;
import com.ralrerix.ralrerix_base_support.interactor.BaseInteractor;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The request client against a local HTTP server: what goes out, what comes back, and errors.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestClientTest {
    private HttpServer server;
    private String base;
    private final List<String> seen = new ArrayList<>();
    private final List<Object> intercepted = new ArrayList<>();
    private final IRequestInterceptor headers = request -> request.addHeader("token", "t-1");
    private final IResponseInterceptor responses = (request, response) -> intercepted.add(response);

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = exchange.getRequestBody().readAllBytes();
            seen.add(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " token="
                    + exchange.getRequestHeaders().getFirst("token") + " body=" + new String(body, StandardCharsets.UTF_8));
            String path = exchange.getRequestURI().getPath();
            String json = path.equals("/expired") ? "{\"code\":10000,\"message\":\"login again\"}" : "{\"code\":0,\"message\":\"ok\"}";
            byte[] out = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.equals("/missing") ? 404 : 200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        XHttpManager.getInstance().addRequestHeadInterceptor(headers).addResponseInterceptor(responses);
    }

    @After
    public void tearDown() {
        RequestConfig.getInstance().getRequestHeadInterceptors().remove(headers);
        RequestConfig.getInstance().getResponseInterceptors().remove(responses);
        server.stop(0);
    }

    @Test
    public void postSendsFormAndInterceptorHeaderAndParsesAnswer() {
        BaseHttpResponse response = HttpRequest.create(base + "/user/info").post()
                .addParameter("userid", 7).addParameter("name", "a b")
                .execute(BaseHttpResponse.class).blockingFirst();

        assertEquals("POST /user/info token=t-1 body=name=a%20b&userid=7", seen.get(0));
        assertEquals(Integer.valueOf(0), response.getCode());
        assertEquals(1, intercepted.size());
    }

    @Test
    public void getPutsParametersInTheQuery() {
        HttpRequest.create(base + "/list").get().addParameter("page", 2)
                .execute(BaseHttpResponse.class).blockingFirst();

        assertEquals("GET /list?page=2 token=t-1 body=", seen.get(0));
    }

    @Test
    public void requestRunsOnIoAndAnswerArrivesOnMainThread() {
        AtomicReference<Thread> sentOn = new AtomicReference<>();
        AtomicReference<Thread> answeredOn = new AtomicReference<>();
        HttpRequest.create(base + "/ok").post().execute(BaseHttpResponse.class)
                .doOnNext(r -> sentOn.set(Thread.currentThread()))
                .compose(RxCompat.subscribeOnNet())
                .compose(RxCompat.observableOnMain())
                .subscribe(new CompatObserver<BaseHttpResponse>() {
                    @Override
                    public void onNextCompat(BaseHttpResponse r) {
                        answeredOn.set(Thread.currentThread());
                    }
                });

        long end = System.currentTimeMillis() + 5000;
        while (answeredOn.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Looper.getMainLooper().getThread(), answeredOn.get());
        assertNotNull(sentOn.get());
        assertNotEquals(Looper.getMainLooper().getThread(), sentOn.get());
    }

    @Test
    public void httpAndServerErrorsReachOnErrorCompat() {
        List<RxCompatException> errors = new ArrayList<>();
        CompatObserver<BaseHttpResponse> observer = new CompatObserver<BaseHttpResponse>() {
            @Override
            public void onSubscribeCompat(Disposable d) {
            }

            @Override
            public void onNextCompat(BaseHttpResponse r) {
            }

            @Override
            public void onErrorCompat(RxCompatException e) {
                errors.add(e);
            }
        };

        HttpRequest.create(base + "/missing").post().execute(BaseHttpResponse.class).subscribe(observer);
        HttpRequest.create(base + "/expired").post().execute(BaseHttpResponse.class)
                .compose(BaseInteractor.checkResponseDefault()).subscribe(observer);

        assertEquals(2, errors.size());
        assertTrue(errors.get(0).getMessage().contains("404"));
        assertEquals(10000, errors.get(1).getCode());
        assertEquals("login again", errors.get(1).getMessage());
    }
}
