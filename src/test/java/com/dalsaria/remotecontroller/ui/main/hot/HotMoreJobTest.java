package com.dalsaria.remotecontroller.ui.main.hot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.backend.BackendServer;

/**
 * The older "more" list of one section, against the back-end stand-in. Only the title row of the
 * left-out hot tab opens it, so the test opens it by name with a section's vodId.
 */
@RunWith(RobolectricTestRunner.class)
public class HotMoreJobTest {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    @Test
    public void sectionFilmsAreListedUnderItsTitle() throws Exception {
        RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), HotMoreActivity.class).putExtra("vodId", 1));
        ContentJobsTest.awaitView(p, "Paper Moon Street");
        p.find("Harbour Lights");
        assertEquals("电影", ((TextView) p.find("activity_hot_title")).getText().toString());
        assertFalse(p.screen().contains("North Line"));
    }

    /** A section of three pages: scrolling to the end of page 1 asks page 2, and on to its end, page 3. */
    @Test
    public void scrollingOnAsksTheLaterPages() throws Exception {
        List<String> pages = new CopyOnWriteArrayList<>();
        HttpServer server = startPagedBackend(3, pages);
        try {
            RunApp.Program p = RunApp.Program.start(new Intent(RuntimeEnvironment.getApplication(), HotMoreActivity.class).putExtra("vodId", 1));
            ContentJobsTest.awaitView(p, "Page 1 film 1");
            scrollUntilAsked(p, pages, "2");
            ContentJobsTest.scrollTo(p, "activity_hot_list", "Page 2 film 1");
            scrollUntilAsked(p, pages, "3");
            assertEquals("[1, 2, 3]", pages.toString());
        } finally {
            server.stop(0);
        }
    }

    /**
     * A back-end that answers only the section list, with this many pages (20 films each, the last
     * 1), and keeps the page numbers asked.
     */
    private static HttpServer startPagedBackend(int totalPage, List<String> pages) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ykqapi/asset/getAssetList", exchange -> {
            Matcher m = Pattern.compile("(?:^|&)page=(\\d+)").matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String page = m.find() ? m.group(1) : "?";
            pages.add(page);
            StringBuilder list = new StringBuilder();
            for (int i = 1; i <= (String.valueOf(totalPage).equals(page) ? 1 : 20); i++) {
                list.append(i > 1 ? "," : "").append("{\"film_id\":").append(i).append(",\"title\":\"Page ").append(page).append(" film ").append(i).append("\"}");
            }
            byte[] body = ("{\"code\":0,\"message\":\"ok\",\"data\":{\"title\":\"电影\",\"totalPage\":" + totalPage + ",\"list\":[" + list + "]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty(AppContext.HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    /** Scrolls the list down, as a user does, until this page is asked. */
    private static void scrollUntilAsked(RunApp.Program p, List<String> pages, String page) throws Exception {
        p.until("page " + page + " asked", () -> {
            ((RecyclerView) p.find("activity_hot_list")).scrollBy(0, 400);
            return pages.contains(page);
        });
    }
}
