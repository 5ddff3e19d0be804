package com.dalsaria.remotecontroller.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.provider.bll.api2.CallApiImpl;
import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.host.ApiHosts;
import com.dalsaria.remotecontroller.provider.dal.http.response.AdModel;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.ui.dialog.TokenExpireDialogActivity;
import com.dalsaria.remotecontroller.ui.login.LoginJobTest;
import com.dalsaria.remotecontroller.ui.main.MainActivity;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.call.ContactsFragment;
import com.dalsaria.remotecontroller.ui.video.call.ContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.call.RecordFragment;
import com.dalsaria.remotecontroller.ui.video.call.SearchContactActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceCallback;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import server.backend.BackendServer;

/**
 * Calls: the call SDK login, the contacts hub, search, a one-to-one call,
 * the remote-home camera, the call profile and missed calls, against the back-end and call SDK
 * stand-ins. The other party is a second call client signed in within this process.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CallJobsTest {

    @After
    public void closeScreens() {
        CallUsers.endAll();
    }

    @Before
    public void servers() throws Exception {
        RunApp.startServers();
        // A phone that plays its ring tone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }
    private static final String FRIEND = "13800000002";

    /** The other end of a call: a second call client signed in as juphoonId; its rings collect in rings. */
    private static JCCall otherEnd(String juphoonId, List<JCCallItem> rings) {
        JCClient client = JCClient.create(RuntimeEnvironment.getApplication(), "key", noOp(JCClientCallback.class), null);
        JCCall call = JCCall.create(client, JCMediaDevice.create(client, noOp(JCMediaDeviceCallback.class)),
                (JCCallCallback) Proxy.newProxyInstance(JCCallCallback.class.getClassLoader(), new Class<?>[]{JCCallCallback.class},
                        (proxy, method, args) -> {
                            if (method.getName().equals("onCallItemAdd")) {
                                rings.add((JCCallItem) args[0]);
                            }
                            return null;
                        }));
        client.login(juphoonId, "", "", new JCClient.LoginParam());
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    @SuppressWarnings("unchecked")
    private static <T> T noOp(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> null);
    }

    /** The last status of the friend's newest call in the back-end's call log. */
    private static int lastStatus(String friend) {
        try {
            return CallUsers.post("/v100/call/log", friend).getAsJsonArray("data").get(0).getAsJsonObject().get("last_status").getAsInt();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static RecyclerView list(RunApp.Program p, Class<? extends Fragment> tab) {
        for (Fragment f : ((ContactsWithControllerActivity) p.current()).getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(R.id.activity_contacts_recycler);
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** Adds the friend as a contact and calls them from the call log until their phone (whose rings go to rings) rings. */
    private static JCCall dialFriend(RunApp.Program p, String friend, List<JCCallItem> rings) throws Exception {
        CallUsers.post("/v100/user/contacts_add", SpUtils.getDefaultString("token", ""), "mobile", FRIEND);
        JCCall friendPhone = otherEnd(CallUsers.dbId(friend) + "_mobile", rings);
        hub(p, 1);
        CallUsers.awaitText(p, "user0002");
        p.tap("user0002");
        p.until("the call screen", () -> p.current() instanceof CallActivity);
        p.until("the ring at the friend's phone", () -> !rings.isEmpty());
        return friendPhone;
    }

    private static RunApp.Program hub(RunApp.Program p, int tab) throws Exception {
        SpUtils.putDefaultInt("key_call_contact_tab", tab);
        ContactsWithControllerActivity.start(p.current());
        p.until("the contacts hub", () -> p.current() instanceof ContactsWithControllerActivity);
        return p;
    }

    /** After the login, the call service signs the call SDK in as this phone. */
    @Test
    public void loginSignsTheCallSdkInAsThisPhone() throws Exception {
        RunApp.Program p = CallUsers.startLoggedIn();
        String dbId = CallUsers.dbId(SpUtils.getDefaultString("token", ""));
        p.until("the call SDK signed in", () -> JuphoonManager.getInstance().getClient().getState() == 3);
        List<JCCallItem> rings = new ArrayList<>();
        otherEnd("caller", rings).call(dbId + "_mobile", true, null);
        p.until("the call screen", () -> p.current() instanceof CallActivity);
    }

    /** The hub lists the back-end's call log, its loading dialog gone once loaded, and contacts. */
    @Test
    public void hubListsCallLogAndContacts() throws Exception {
        String friend = CallUsers.register(FRIEND);
        RunApp.Program p = CallUsers.startLoggedIn();
        String token = SpUtils.getDefaultString("token", "");
        CallUsers.post("/v100/user/contacts_add", token, "mobile", FRIEND);
        CallUsers.post("/v100/report/start", friend, "dbid", CallUsers.dbId(token) + "_mobile", "juphoon_call_id", "c1");
        CallUsers.post("/v100/report/noanswer", friend, "juphoon_call_id", "c1");
        hub(p, 0);
        CallUsers.awaitText(p, "user0002 (1)");
        assertTrue(CallUsers.rows(list(p, RecordFragment.class)).contains("user0002 (1)"));
        p.settle();
        assertNull("the call log's loading dialog is gone once the log has loaded",
                ((ContactsWithControllerActivity) p.current()).getSupportFragmentManager().findFragmentByTag("Loading"));
        p.tap(p.current().getString(R.string.video_friend));
        CallUsers.awaitText(p, "user0002");
        assertTrue(CallUsers.rows(list(p, ContactsFragment.class)).contains("user0002 "));
    }

    /** The hub's ad asked with an expired login fails with the back-end's code rather than a null value. */
    @Test
    public void adWithAnExpiredLoginFailsWithTheBackEndsCode() throws Exception {
        CallUsers.start();
        TestObserver<AdModel> ad = new CallApiImpl().getAd("expired", ApiHosts.withBaseUrl("/v100/call/showad"), "call_android").test();
        RunApp.until("the ad's answer", () -> ad.isTerminated());
        ad.assertError(e -> e instanceof RxCompatException && ((RxCompatException) e).getCode() == BackendServer.TOKEN_EXPIRED);
    }

    /** A registered number is found by search; an unknown one is offered an SMS invite. */
    @Test
    public void searchFindsRegisteredNumbersAndOffersInvites() throws Exception {
        CallUsers.register(FRIEND);
        RunApp.Program p = hub(CallUsers.startLoggedIn(), 1);
        CallUsers.awaitText(p, p.current().getString(R.string.my_device));
        list(p, ContactsFragment.class).getLayoutManager().findViewByPosition(0).performClick();
        p.settle();
        assertTrue(p.current() instanceof SearchContactActivity);
        TextView search = (TextView) p.find("search_content");
        search.setText(FRIEND);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CallUsers.awaitText(p, "user0002");
        search.setText("13900000009");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        CallUsers.awaitText(p, p.current().getString(R.string.video_other_has_not_registered));
    }

    /** Calling a contact whose phone is on line opens the call screen, which shows the talk once answered. */
    @Test
    public void callToAContactIsAnsweredAndTalking() throws Exception {
        String friend = CallUsers.register(FRIEND);
        RunApp.Program p = CallUsers.startLoggedIn();
        List<JCCallItem> rings = new ArrayList<>();
        JCCall friendPhone = dialFriend(p, friend, rings);
        friendPhone.answer(rings.get(0), true);
        p.until("the call in talk", () -> JuphoonManager.getInstance().isInActiveCall());
        p.until("the mute key", () -> p.find("call_mute").getVisibility() == View.VISIBLE);
        p.until("the talk in the call log", () -> lastStatus(friend) == 2);
    }

    /**
     * A call whose login expires while it rings (the expired-login dialog clears the stored call
     * user) is hung up once the user is back on the call screen, which then closes.
     */
    @Test
    public void ringingCallIsHungUpAfterTheLoginExpired() throws Exception {
        String friend = CallUsers.register(FRIEND);
        RunApp.Program p = CallUsers.startLoggedIn();
        dialFriend(p, friend, new ArrayList<>());
        // the call screen looks the friend up from the dialled id
        p.until("the call screen's waiting text", () -> p.current().getString(R.string.video_waiting_for_other_accept)
                .equals(((TextView) p.current().findViewById(R.id.call_status_tv)).getText().toString()));
        // what the response interceptors post for an answer with code 10000
        EventBus.getDefault().post(new ReLoginEvent());
        p.until("the expired-login dialog", () -> p.current() instanceof TokenExpireDialogActivity);
        p.back();
        p.until("the call screen again", () -> p.current() instanceof CallActivity);
        p.tap("call_reject");
        p.until("the call screen closed", () -> !(p.current() instanceof CallActivity));
    }

    /** The remote-home camera calls this user's TV and shows its picture once the TV answers. */
    @Test
    public void remoteHomeCameraShowsTheTvPicture() throws Exception {
        RunApp.Program p = CallUsers.startLoggedIn();
        List<JCCallItem> rings = new ArrayList<>();
        JCCall tv = otherEnd(CallUsers.dbId(SpUtils.getDefaultString("token", "")) + "_tv", rings);
        RemoteVideoActivity.start(p.current());
        p.until("the ring at the TV", () -> !rings.isEmpty());
        assertTrue(rings.get(0).getExtraParam().contains("remoteVideo"));
        tv.answer(rings.get(0), true);
        p.until("the TV's picture", () -> ((android.view.ViewGroup) p.find("activity_remote_video")).getChildCount() > 0);
    }

    /** The call profile's nickname is changed at the back-end and kept for calls. */
    @Test
    public void profileNicknameIsChanged() throws Exception {
        RunApp.Program p = CallUsers.startLoggedIn();
        hub(p, 0);
        CallUsers.click(p, "contact_to_userinfo");
        CallUsers.click(p, "activity_userinfo_nickname_tv");
        p.type("layout_setting_add_edit", "Ann");
        p.tap("layout_setting_add_confirm");
        // saved once the back-end has taken the change
        LoginJobTest.await(p, () -> SpUtils.getDefaultString("key_call_user", "").contains("\"nickName\":\"Ann\""));
        assertTrue(SpUtils.getDefaultString("key_call_user", "") + p.screen(), SpUtils.getDefaultString("key_call_user", "").contains("\"nickName\":\"Ann\""));
        assertEquals("Ann", CallUsers.post("/v1/userinfo", SpUtils.getDefaultString("token", "")).getAsJsonObject("data").getAsJsonObject("userInfo").get("nickname").getAsString());
    }

    /** A call this user missed is offered for calling back when the program next starts. */
    @Test
    public void missedCallIsOfferedAtTheNextStart() throws Exception {
        String friend = CallUsers.register(FRIEND);
        CallUsers.startLoggedIn();
        String me = CallUsers.dbId(SpUtils.getDefaultString("token", ""));
        CallUsers.post("/v100/report/start", friend, "dbid", me + "_mobile", "juphoon_call_id", "c2");
        CallUsers.post("/v100/report/noanswer", friend, "juphoon_call_id", "c2");
        RunApp.Program p = CallUsers.start();
        p.until("the main screen", () -> p.current() instanceof MainActivity);
        p.until("the missed call's offer", () -> p.screen().contains("user0002"));
    }
}
