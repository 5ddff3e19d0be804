package com.dalsaria.remotecontroller.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.dalsaria.remotecontroller.di.bll.BllProviderModule;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.MovieApi;
import com.dalsaria.remotecontroller.provider.bll.api.OrderApi;
import com.dalsaria.remotecontroller.provider.bll.api.PayApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserCollectionApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;
import com.dalsaria.remotecontroller.provider.bll.application.AppContext;
import com.dalsaria.remotecontroller.provider.bll.config.ApplicationConfiguration;
import com.dalsaria.remotecontroller.provider.dal.http.entity.collection.UserCollectionModel;
import com.dalsaria.remotecontroller.provider.dal.http.entity.pay.PayOrder;
import com.dalsaria.remotecontroller.provider.dal.http.entity.user.UserData;
import com.dalsaria.remotecontroller.provider.dal.http.response.UpdateMeetingModel;
import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.xlog.XLog;
import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import server.backend.BackendServer;

/**
 * The data layer's jobs through the bll module's bindings against the back-end stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {
    private static final String MOBILE = "13800000000";
    private UserLoginApi login;
    private UserCollectionApi favourites;
    private MovieApi movies;
    private BllProviderModule bll;
    private int reLogins;

    @Before
    public void setUp() throws Exception {
        BackendServer.start();
        XLog.init(null);
        XLog.setEnabled(false);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application app = RuntimeEnvironment.getApplication();
        AppContext.getInstance().setConfiguration(new ApplicationConfiguration().setApplication(app)
                .setVersionCode(320).setProductMode(true).setVersionName("3.2.0")).initialize();
        bll = new BllProviderModule();
        login = bll.provideBll15();
        favourites = bll.provideBll18();
        movies = bll.provideBll13();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        BackendServer.stop();
        RxAndroidPlugins.reset();
    }

    @Subscribe
    public void onReLogin(ReLoginEvent event) {
        reLogins++;
    }

    private String login() {
        assertTrue(login.clearSession(MOBILE).blockingFirst());
        UserData user = login.login(MOBILE, BackendServer.smsInbox(MOBILE)).blockingFirst();
        String token = user.getDbInfo().getToken();
        // As the app does after a login: later requests carry the stored token.
        RuntimeEnvironment.getApplication().getSharedPreferences("default_sp", Context.MODE_PRIVATE)
                .edit().putString("token", token).commit();
        return token;
    }

    @Test
    public void smsCodeLogsInOnceAndAWrongCodeIsRefused() {
        assertTrue(login.clearSession(MOBILE).blockingFirst());
        try {
            login.login(MOBILE, "wrong").blockingFirst();
            throw new AssertionError("a wrong code logged in");
        } catch (RxCompatException e) {
            assertEquals(1, e.getCode());
        }
        UserData user = login.login(MOBILE, BackendServer.smsInbox(MOBILE)).blockingFirst();
        assertNotNull(user.getDbInfo().getToken());
        assertEquals(0, reLogins);
    }

    @Test
    public void unknownTokenRaisesReLogin() {
        RuntimeEnvironment.getApplication().getSharedPreferences("default_sp", Context.MODE_PRIVATE)
                .edit().putString("token", "unknown").commit();
        try {
            // The expired answer carries no page, so the list request ends in an error too.
            favourites.requestUserCollection(1).blockingFirst();
        } catch (RuntimeException expected) {
        }
        assertTrue(reLogins > 0);
    }

    @Test
    public void favouriteIsAddedListedAndDeleted() {
        String token = login();
        assertEquals(1, movies.collectMovie(token, 1002, 1).blockingFirst().getStatus());
        UserCollectionModel page = favourites.requestUserCollection(1).blockingFirst();
        assertEquals("1002", page.getList().get(0).getItems().get(0).getFilm_id());
        assertTrue(favourites.requestDeleteCollection("1002").blockingFirst());
        assertTrue(favourites.requestUserCollection(1).blockingFirst().getList().get(0).getItems().isEmpty());
        assertFalse(reLogins > 0);
    }

    @Test
    public void profileEditIsKept() {
        String token = login();
        UserApi users = bll.provideBll08();
        Map<String, String> edit = new HashMap<>();
        edit.put("nickname", "Ana");
        assertEquals("Ana", users.updateProfile(token, edit).blockingFirst().getNickname());
        assertEquals("Ana", users.getUserInfo(token).blockingFirst().getUser().getNickname());
    }

    @Test
    public void meetingIsCreatedAndJoinedWithItsPassword() {
        String token = login();
        CallApi calls = bll.provideBll17();
        UpdateMeetingModel meeting = calls.getMeetingInfo(token).blockingFirst();
        assertNotNull(calls.getMeetingJoin(token, meeting.getChannelNo(), "").blockingFirst());
        try {
            calls.getMeetingJoin(token, meeting.getChannelNo(), "wrong").blockingFirst();
            throw new AssertionError("joined with a wrong password");
        } catch (RxCompatException e) {
            assertEquals(211604, e.getCode());
        }
    }

    @Test
    public void orderStaysUnpaid() {
        login();
        PayApi pay = bll.provideBll07();
        OrderApi orders = bll.provideBll06();
        PayOrder order = pay.createOrder("1", "1", "1", 1).blockingFirst();
        assertEquals(0, orders.getOrderStatus(order.getOut_trade_no()).blockingFirst().getStatus());
    }
}
