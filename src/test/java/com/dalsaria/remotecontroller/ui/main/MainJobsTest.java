package com.dalsaria.remotecontroller.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dalsaria.remotecontroller.event.MovieDetailEvent;
import com.dalsaria.remotecontroller.event.PageOpenEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.service.CallServiceO;
import com.dalsaria.remotecontroller.service.MeetingService;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.ui.base.webH5.JSInterface;
import com.dalsaria.remotecontroller.ui.base.webH5.WebViewWithControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.dialog.DialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.NewFeatureDialogActivity;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.privacy.SettingPrivacyWithControllerActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingResult;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralrerix.ralrerix_base_support.rx.EventBusHelper;
import com.umeng.message.PushAgent;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.backend.BackendServer;

/**
 * The main screen through the program as it starts (RunApp.Program), against the
 * back-end stand-in: a later start (guide seen, consent given) of an install, logged in where the
 * job needs it the way a login leaves it (token, user id, profile and call user stored).
 */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        SpUtils.putDefaultBoolean("launch_first", false);
        SpUtils.putDefaultBoolean("key_agree_protocol", true);
        SpUtils.putDefaultString("key_user_protocol", "{\"verCode\":1}");
        SpUtils.putDefaultInt("key_app_version", 320);
        SpUtils.putDefaultBoolean("first_to_320", false);
    }

    @After
    public void tearDown() {
        BackendServer.stop();
    }

    /** A newer version on the back-end shows the update dialog, forced when enforce is 1. */
    @Test
    public void newerVersionShowsForcedUpdateDialog() throws Exception {
        publish("latestVersion", "{\"version_code\":321,\"version_name\":\"3.2.1\",\"content\":\"Faster\",\"downloadurl\":\"http://127.0.0.1/rc.apk\",\"enforce\":1}");
        RunApp.Program p = startMain();
        until(p, () -> dialog(p, "Update") != null);
        assertFalse(dialog(p, "Update").isCancelable());
        assertTrue(SpUtils.getDefaultString("key_update", "").contains("3.2.1"));
    }

    /** The first start of 3.2.0 shows the new-feature promo once; its picture opens the link. */
    @Test
    public void newFeaturePromoOpensItsLink() throws Exception {
        SpUtils.putDefaultBoolean("first_to_320", true);
        publish("guide", "{\"img_url\":\"http://127.0.0.1/promo.png\",\"link\":\"http://127.0.0.1/new.html\"}");
        RunApp.Program p = RunApp.Program.start();
        until(p, () -> p.current() instanceof NewFeatureDialogActivity);
        assertFalse(SpUtils.getDefaultBoolean("first_to_320", true));
        p.tap("iv_pic");
        assertTrue(p.current() instanceof WebViewWithControllerActivity);
        assertEquals("http://127.0.0.1/new.html", p.current().getIntent().getStringExtra("url"));
    }

    /** The user is loaded with the stored token; its UserInfoEvent sets the push alias. */
    @Test
    public void loadedUserBecomesThePushAlias() throws Exception {
        JsonObject user = logIn("13800000001");
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", 999L);  // the account used before on this phone
        RunApp.Program p = startMain();
        long userId = user.get("userId").getAsLong();
        until(p, () -> SpUtils.getDefaultString("key_userInfo_new", "").contains("13800000001"));
        assertEquals(userId, SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L));
        boolean[] aliased = new boolean[1];
        until(p, () -> {
            PushAgent.getInstance(p.current()).deleteAlias(String.valueOf(userId), "", (ok, alias) -> aliased[0] |= ok);
            return aliased[0];
        });
    }

    /** An invite link (ACTION_VIEW) and an invite intent (jump_type 1) join the meeting. */
    @Test
    public void inviteLinkAndInviteIntentJoinTheMeeting() throws Exception {
        String host = logIn("13800000002").get("token").getAsString();
        JsonObject guest = logIn("13800000003");
        String first = createMeeting(host, "1234");
        String second = createMeeting(host, "5678");

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("rc://open?dangbeitype=meeting&roomId=" + first
                + "&password=1234&login_mobile=13800000003"));
        RunApp.Program p = RunApp.Program.start(link.setClass(app(), MainActivity.class));
        until(p, () -> meetings(guest).contains(first));

        Intent invite = new Intent(app(), MainActivity.class).putExtra("jump_type", 1).putExtra("channel_no", second)
                .putExtra("channel_pwd", "5678").putExtra("login_mobile", "13800000003");
        RunApp.Program q = RunApp.Program.start(invite);
        until(q, () -> meetings(guest).contains(second));
    }

    /** An expired token (and its LoginShowEvent) clears the login and re-login opens the login screen. */
    @Test
    public void expiredTokenClearsLoginAndOffersReLogin() throws Exception {
        SpUtils.putDefaultString("token", "expired");
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", 42L);
        SpUtils.putDefaultString("key_call_user", "{\"mobile\":\"13800000004\"}");
        RunApp.Program p = RunApp.Program.start();
        until(p, () -> p.current() instanceof TokenExpireDialogActivity);
        assertEquals("", SpUtils.getDefaultString("token", "x"));
        assertEquals(-1L, SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", 0L));
        assertEquals("", SpUtils.getDefaultString("key_call_user", "x"));
        p.tap("dialog_delete_confirm");
        until(p, () -> p.current() instanceof LoginActivity);
    }

    /** The mine tab shows the floating remote button; touching it opens the controller. */
    @Test
    public void floatingButtonOpensTheController() throws Exception {
        Field button = com.imuxuan.floatingview.c.class.getDeclaredField("view");  // a fresh process: no button yet
        button.setAccessible(true);
        button.set(com.imuxuan.floatingview.c.a(), null);
        RunApp.Program p = startMain();
        p.tap("我的");
        View shown = com.imuxuan.floatingview.c.a().c();
        assertNotNull(shown);
        long t = SystemClock.uptimeMillis();
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shown.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        p.settle();
        assertTrue(p.current() instanceof ControllerActivity);
    }

    /** The call user that a login posts is stored and starts the call, meeting and signalling services. */
    @Test
    public void callUserStartsTheCallServices() throws Exception {
        String token = logIn("13800000005").get("token").getAsString();
        JsonObject callUser = post("/v100/user/vendor_login", "", token).getAsJsonObject("data");
        SpUtils.putDefaultString("key_call_user", "");
        RunApp.Program p = startMain();
        EventBus.getDefault().post(GsonProvider.getAdaptedGson().fromJson(callUser, CallUserInfo.class));
        p.settle();
        assertTrue(SpUtils.getDefaultString("key_call_user", "").contains("13800000005"));
        assertTrue(p.started(CallServiceO.class) && p.started(MeetingService.class) && p.started(WebSocketService.class));
    }

    /** A page-open event opens the web container, a movie event the film's detail. */
    @Test
    public void busEventsOpenTheirScreens() throws Exception {
        logIn("13800000010");
        RunApp.Program p = startMain();
        JSInterface.NewContainerInfo page = new JSInterface.NewContainerInfo();
        page.url = "http://127.0.0.1/help.html";
        page.title = "Help";
        EventBusHelper.getInstance().post(new PageOpenEvent(page));
        until(p, () -> p.current() instanceof WebViewWithControllerActivity);
        assertEquals(page.url, p.current().getIntent().getStringExtra("url"));
        p.current().finish();
        p.settle();
        EventBusHelper.getInstance().post(new MovieDetailEvent(1001));
        until(p, () -> p.current() instanceof MovieDetailWithControllerActivity);
        assertEquals(1001, p.current().getIntent().getIntExtra("FILM_ID", 0));
    }

    /** Mine, settings, account and privacy shows the masked phone and leads to cancelling the account. */
    @Test
    public void accountAndPrivacyShowsMaskedPhone() throws Exception {
        logIn("13800000006");
        RunApp.Program p = startMain();
        p.tap("我的");
        p.tap("user_center_settings_rl");
        p.tap("usersetting_account_privacy");
        assertTrue(p.current() instanceof SettingPrivacyWithControllerActivity);
        assertEquals("138 **** 0006", ((TextView) p.find("setting_privacy_account")).getText().toString());
        p.tap("setting_privacy_account_logout");
        assertTrue(p.current() instanceof LogoutWithControllerActivity);
    }

    /** A meeting invite opens the invite sheet; confirming joins the meeting. */
    @Test
    public void inviteSheetJoinsTheMeeting() throws Exception {
        String host = logIn("13800000007").get("token").getAsString();
        String channel = createMeeting(host, "4321");
        JsonObject guest = logIn("13800000008");
        RunApp.Program p = startMain();
        EventBus.getDefault().post(GsonProvider.getAdaptedGson().fromJson("{\"type\":\"invite\",\"channel_no\":\"" + channel
                + "\",\"channel_password\":\"4321\",\"invite_nickname\":\"Ann\"}", ReceiveInviteMeetingResult.class));
        p.settle();
        assertTrue(p.current() instanceof DialogActivity);
        assertTrue(((TextView) p.find("dialog_delete_content")).getText().toString().contains("Ann"));
        p.tap("dialog_delete_confirm");
        until(p, () -> meetings(guest).contains(channel));
        until(p, () -> p.current() instanceof MainActivity);
    }

    // ---- helpers ----

    private static android.app.Application app() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    /** Starts the program on the main screen, past the 1.5 s after which it loads its first data (its timer, on the looper's clock). */
    private static RunApp.Program startMain() throws Exception {
        RunApp.Program p = RunApp.Program.start();
        until(p, () -> p.current() instanceof MainActivity);
        p.await(1600);
        return p;
    }

    private static void until(RunApp.Program p, BooleanSupplier condition) throws Exception {
        p.until("the condition", condition);
    }

    private static DialogFragment dialog(RunApp.Program p, String tag) {
        Activity a = p.current();
        return a instanceof FragmentActivity ? (DialogFragment) ((FragmentActivity) a).getSupportFragmentManager().findFragmentByTag(tag) : null;
    }

    /** Logs in at the back-end with an SMS code and stores the login as the app does; returns the user. */
    private static JsonObject logIn(String mobile) throws Exception {
        post("/ykqapi/user/sendloginsms", "mobile=" + mobile, null);
        JsonObject data = post("/ykqapi/user/mobilelogin", "mobile=" + mobile + "&code=" + BackendServer.smsInbox(mobile), null).getAsJsonObject("data");
        JsonObject user = data.getAsJsonObject("userInfo");
        String token = user.get("token").getAsString();
        SpUtils.putDefaultString("token", token);
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", user.get("userId").getAsLong());
        SpUtils.putDefaultString("key_userInfo", data.toString());
        SpUtils.putDefaultString("key_call_user", post("/v100/user/vendor_login", "", token).get("data").toString());
        return user;
    }

    private static String createMeeting(String token, String password) throws Exception {
        return post("/v100/meeting/create", "channel_name=Team&password=" + password, token).getAsJsonObject("data").get("channel_no").getAsString();
    }

    /** The meetings the user is in, as the back-end lists them. */
    private static String meetings(JsonObject user) {
        try {
            return post("/v100/meeting", "", user.get("token").getAsString()).get("data").toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void publish(String entry, String json) throws Exception {
        post("/admin/publish", "entry=" + entry + "&json=" + URLEncoder.encode(json, "UTF-8"), null);
    }

    private static JsonObject post(String path, String form, String bearer) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://" + System.getProperty("remotecontroller.host") + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        if (bearer != null) {
            c.setRequestProperty("Authorization", "Bearer " + bearer);
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (Reader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
