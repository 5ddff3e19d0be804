package com.dalsaria.remotecontroller.ui.smartscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.dalsaria.leradbase.base_data.entity.JumpConfig;
import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.application.wan.WanConnectionManager;
import com.dalsaria.remotecontroller.provider.bll.application.wan.listener.WanMessageAdapter;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.main.discovery.ContentJobsTest;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.model.HomeFeed;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.util.JumpUtil;
import com.dalsaria.remotecontroller.util.LongMessageSender;
import com.dalsaria.remotecontroller.util.SpUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.backend.BackendServer;
import server.box.BoxServer;

/**
 * The smart screen's pages opened by their db:// links through JumpUtil, as the
 * home's menus and feeds open them, with the link to the box up; page data from the back-end
 * stand-in, selections and exits seen by the box stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp-xhdpi")
public class SmartScreenPagesTest {
    private BoxServer box;
    private RunApp.Program p;

    @Before
    public void connectToTheBox() throws Exception {
        p = new RunApp.Program();
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        box = BoxServer.start(app);
        // The device record the home tab keeps after the box's Tool/112 reply.
        SpUtils.putDefaultString("&user_device", "{\"launcherCode\":21900,\"deviceInfo\":{\"deviceId\":\"box-standin-1\"}}");
        CountDownLatch open = new CountDownLatch(1);
        WanConnectionManager.getInstance().addListener(new WanMessageAdapter() {
            @Override
            public void onServerConnected() {
                open.countDown();
            }
        });
        WanConnectionManager.getInstance().connect();
        assertTrue(open.await(RunApp.PATIENCE_MS, TimeUnit.MILLISECONDS));
        LongMessageSender.sendLongMessage("Tool", "112", "");
        p.until("the box's reply", WanConnectionManager.getInstance()::isConnected);
        app.startActivity(new Intent(app, Activity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        p.settle();
    }

    @After
    public void stopServers() {
        WanConnectionManager.getInstance().disconnect();
        BoxServer.stop();
        BackendServer.stop();
    }

    /** Follows a link as a menu or feed of the smart screen does. */
    private void open(String link) throws Exception {
        p.pace(); // outside the shared click throttle
        JumpConfig config = new JumpConfig();
        config.setLink(link);
        assertTrue(JumpUtil.dealWithJumpConfig(p.current(), config));
        p.settle();
    }

    /** Waits until the key shows (replies arrive on other threads). */
    private View await(String key) throws Exception {
        return p.awaitView(key);
    }

    private boolean shows(String key) {
        try {
            p.find(key);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /** Waits until the box has logged a line holding every part. */
    private void boxGot(String... parts) throws Exception {
        p.until(() -> String.join(" ", parts) + " not in " + box.getLog(),
                () -> box.getLog().stream().anyMatch(line -> Arrays.stream(parts).allMatch(line::contains)));
    }

    /** The ranking opens on the link's tab, shows its best film and sends its place to the box; leaving sends back. */
    @Test
    public void rankingShowsTheLinkedTabAndReportsTheCentreFilm() throws Exception {
        open("db://videorank?id=1&rid=2&fid=1");
        assertEquals("North Line", ((TextView) await("North Line")).getText().toString());
        boxGot("Universal/3000", "\"commanderCode\":71", "\\\"position\\\":1", "\\\"subPosition\\\":0");
        p.back();
        boxGot("SEND Operation/6");
    }

    /** The second-level list shows the side menu from /nav/detail and the films of the link's category. */
    @Test
    public void secondLevelListShowsSideMenuAndFilms() throws Exception {
        open("db://medialist?cid=1&vodid=1");
        await("电视剧");
        await("Harbour Lights");
        p.until("the list's loading dialog gone once the menu and films have loaded",
                () -> ((androidx.fragment.app.FragmentActivity) p.current()).getSupportFragmentManager().findFragmentByTag("Loading") == null);
    }

    /** The one-category list (a VIP centre link without header) pages through /asset/getlist. */
    @Test
    public void classificationListShowsTheCategoryFilms() throws Exception {
        open("db://vipusercenter?cid=2&vodid=2");
        await("North Line");
    }

    /** The actor topic shows the actor and the actor's films; turning the phone keeps the box on it, leaving sends back once. */
    @Test
    public void actorTopicShowsTheActorAndTheirFilms() throws Exception {
        open("db://startopic?id=103");
        await("Cleo Marsh");
        await("North Line");
        assertFalse(shows("Harbour Lights"));
        p.current().recreate(); // as a rotation does
        p.settle();
        await("Cleo Marsh");
        p.back();
        boxGot("SEND Operation/6");
        p.await(500);
        assertEquals(1, box.getLog().stream().filter(line -> line.contains("SEND Operation/6")).count());
    }

    /** The film topic lists the topic's films. */
    @Test
    public void albumListsTheTopicFilms() throws Exception {
        open("db://filmtopic?id=1");
        assertEquals("Harbour Lights", ((TextView) await("item_same_album_film_name_tv")).getText().toString());
        assertFalse(shows("North Line"));
    }

    /** Search on the box: the hot list first, then only the matches of the word. */
    @Test
    public void searchShowsHotFilmsThenOnlyTheMatches() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.startActivity(new Intent(app, SameSearchActivity.class).putExtra("CID", 0).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        p.settle();
        await("Harbour Lights");
        p.type("activity_same_search_edit", "North");
        ((TextView) p.find("activity_same_search_edit")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await("全部(1)");
        await("North Line");
        assertFalse(shows("Harbour Lights"));
    }

    /** The user centre shows the signed-in user's favourites. */
    @Test
    public void userCentreShowsTheFavourites() throws Exception {
        String mobile = "13900000006";
        post("/ykqapi/user/sendloginsms", "mobile=" + mobile);
        JSONObject data = post("/ykqapi/user/mobilelogin", "mobile=" + mobile + "&code=" + BackendServer.smsInbox(mobile)).getJSONObject("data");
        String token = data.getJSONObject("userInfo").getString("token");
        SpUtils.putDefaultString("token", token);
        SpUtils.putDefaultString("key_userInfo_new", data.toString());
        post("/ykqapi/asset/collect", "token=" + token + "&rid=1004&status=1");
        open("db://usercenter");
        await("观看历史");
        ContentJobsTest.scrollTo(p, "fragment_same_controller_right", "我的收藏");
        ContentJobsTest.scrollTo(p, "fragment_same_controller_right", "Salt and Wind");
    }

    /** The box can open the user centre before anyone signs in on the phone. */
    @Test
    public void userCentreOpensWithNoUserSignedIn() throws Exception {
        open("db://usercenter");
        await("会员中心");
    }

    /** The box can open the user info page before anyone signs in on the phone. */
    @Test
    public void userInfoOpensWithNoUserSignedIn() throws Exception {
        open("db://userlogin");
        assertTrue(p.current() instanceof SameUserInfoActivity);
    }

    /** The box's VIP page: category tabs, no membership for the user, the tab's films; a tab choice goes to the box. */
    @Test
    public void vipPageShowsTabsNoMembershipAndReportsTheTab() throws Exception {
        open("db://vipusercenter?cid=1&vodid=2&showHeader=1");
        await("非会员");
        p.tap("纪录片");
        ContentJobsTest.scrollTo(p, "rv_content", "Salt and Wind");
        boxGot("Universal/3000", "\\\"position\\\":2");
    }

    /** The course page lists its chapters from /edu/detail. */
    @Test
    public void educationDetailListsTheChapters() throws Exception {
        open("db://educationvideoplay?id=501");
        await("Counting to ten");
        await("Taking away");
    }

    /** A free chapter tapped plays on the box; a locked one (no VIP) does not. */
    @Test
    public void educationChapterPlaysOnTheBoxOnlyWhenFree() throws Exception {
        open("db://educationvideoplay?id=501");
        await("Taking away");
        p.tap("Taking away");
        p.tap("Counting to ten");
        boxGot("SEND JumpConfig/1100", "chapter\\u003d1");
        assertFalse(box.getLog().toString().contains("chapter\\u003d3"));
    }

    /** A film's detail shows its card from the back-end, and the same link goes to the box. */
    @Test
    public void movieDetailShowsTheFilmAndForwardsTheLink() throws Exception {
        open("db://mediadetail?id=1003");
        assertTrue(((TextView) await("item_movie_top_film")).getText().toString().startsWith("North Line"));
        await("Crime · VIP");
        boxGot("SEND JumpConfig/1100", "mediadetail?id", "1003");
    }

    /** A detail list with an album row (type 21), as the large pager passes it on: the album's films show. */
    @Test
    public void movieDetailShowsTheAlbumRow() throws Exception {
        HomeFeed feed = new HomeFeed();
        feed.setVid("1003");
        feed.setcType(1);
        String jumpData = "{\"list\":[{\"type\":21,\"items\":[{\"title\":\"Paper Moon Street\",\"pType\":1}]}]}";
        p.pace(); // outside the shared click throttle
        p.current().startActivity(new Intent(p.current(), SameControllerMovieDetailBoxActivity.class)
                .putExtra("jumpInfo", GsonProvider.getAdaptedGson().toJson(feed)).putExtra("jumpData", jumpData));
        p.awaitView("Paper Moon Street");
    }

    /** The sport page lists the leagues from the back-end and the chosen league's games. */
    @Test
    public void sportShowsTheLeagueAndItsGames() throws Exception {
        open("db://sportlist?pid=1");
        await("City League");
        assertEquals("North Rovers", ((TextView) await("item_gym_game_right_name")).getText().toString());
    }

    /** A course list carries the grade picker; closing it sends the chosen grade to the box. */
    @Test
    public void gradePickerSendsTheChosenGrade() throws Exception {
        open("db://educationlist?cid=1&vodid=1");
        await(p.current().getString(R.string.smart_screen_grade));
        p.tap(p.current().getString(R.string.smart_screen_grade));
        await("纪录片");
        p.back();
        boxGot("Universal/3000", "\\\"type\\\":25");
    }

    /** The large pager opens at the chosen feed and shows what playing it would start. */
    @Test
    public void largePagerOpensAtTheFeedWithItsPlayText() throws Exception {
        openLarge(1);
        await(p.current().getString(R.string.smart_screen_num_1));
    }

    /** Swiping a topic card up opens the theme page with the topic's films. */
    @Test
    public void topicCardOpensTheThemeWithItsFilms() throws Exception {
        openLarge(0);
        View card = await("item_detail_type_tv");
        p.await(2100); // the pager takes no swipes for 2 s after it fills
        View root = card.getRootView();
        int[] at = new int[2];
        card.getLocationInWindow(at);
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 300, at[1] + 20, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, at[0] + 300, at[1] - 60, 0));
        p.settle();
        await("Paper Moon Street");
    }

    /** A feed row of the home as the box sends it: a topic (cType 2) and a series (cType 1). */
    private void openLarge(int index) throws Exception {
        HomeFeed topic = new HomeFeed();
        topic.setVid("1");
        topic.setcType(2);
        topic.setTitle("Movies");
        HomeFeed series = new HomeFeed();
        series.setVid("1003");
        series.setcType(1);
        series.setTitle("North Line");
        List<HomeFeed> feeds = Arrays.asList(topic, series);
        p.pace(); // outside the shared click throttle
        JumpUtil.jumpLarge(p.current(), feeds.get(index), 0, index, GsonProvider.getAdaptedGson().toJson(feeds));
        p.settle();
    }

    private static JSONObject post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + System.getProperty("remotecontroller.host") + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(http.getInputStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }
}
