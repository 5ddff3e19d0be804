package com.dalsaria.remotecontroller.ui.main.watchrecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.backend.BackendServer;

/** From the start command: a film the box played for the user is in Mine's watch history, and is deleted there. */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryJobTest {

    private static final String MOBILE = "13800000059";

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    @After
    public void stopBackend() {
        BackendServer.stop();
    }

    /** What the box reports to the back-end when it starts a film for the logged-in user. */
    private static void boxPlayed(String filmId) throws Exception {
        assertEquals(200, post("/ykqapi/user/addPlayRecord", "&film_id=" + filmId).getResponseCode());
    }

    /** Posts the logged-in user's token and the given fields to the back-end. */
    private static HttpURLConnection post(String path, String fields) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("remotecontroller.host")
                + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("token=" + SpUtils.getDefaultString("token", "") + fields).getBytes(StandardCharsets.UTF_8));
        }
        return c;
    }

    @Test
    public void playedFilmIsListedAndDeleted() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        LoginJobTest.logIn(p, MOBILE);
        boxPlayed("1003");
        p.tap(p.current().getString(R.string.tab_mine));
        p.tap("user_center_history_rl");
        LoginJobTest.await(p, () -> p.current() instanceof WatchRecordWithControllerActivity);
        ContentJobsTest.awaitView(p, "North Line");
        p.tap("user_collection_edit");
        p.tap("item_collection_iv_select");
        p.tap("user_collection_delete");
        p.tap("dialog_delete_tv_delete");
        LoginJobTest.await(p, () -> !ContentJobsTest.texts(p.find("user_collection_rlv")).contains("North Line"));
    }

    /** Whether the back-end still has the film in the logged-in user's watch history. */
    private static boolean inHistory(String filmId) throws Exception {
        HttpURLConnection c = post("/ykqapi/user/playRecordInfo", "&vid=" + filmId);
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("lastPlay");
        }
    }

    private static ImageView selectIcon(RecyclerView rows, int row) {
        return rows.getChildAt(row).findViewById(R.id.item_collection_iv_select);
    }

    /** A pull to refresh clears the choice: the delete after it takes only the film chosen since. */
    @Test
    public void refreshClearsTheChoiceBeforeADelete() throws Exception {
        RunApp.Program p = LoginJobTest.startProgram();
        LoginJobTest.logIn(p, "13800000060");
        boxPlayed("1003");
        boxPlayed("1001");
        p.tap(p.current().getString(R.string.tab_mine));
        p.tap("user_center_history_rl");
        LoginJobTest.await(p, () -> p.current() instanceof WatchRecordWithControllerActivity);
        ContentJobsTest.awaitView(p, "North Line");
        RecyclerView rows = (RecyclerView) p.find("user_collection_rlv");
        p.tap("user_collection_edit");
        p.tap("item_collection_iv_select");
        ((TwinklingRefreshLayout) p.find("user_collection_refreshLayout")).startRefresh();
        LoginJobTest.await(p, () -> shadowOf(selectIcon(rows, 0).getDrawable()).getCreatedFromResId()
                == R.mipmap.icon_collection_item_unselected);
        p.pace();
        selectIcon(rows, 1).performClick();
        p.settle();
        p.tap("user_collection_delete");
        p.tap("dialog_delete_tv_delete");
        LoginJobTest.await(p, () -> !ContentJobsTest.texts(rows).contains("North Line"));
        assertTrue(inHistory("1001"));
    }
}
