package com.dalsaria.remotecontroller.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.allalor.mvparchitecture.library.viewer.Viewer;
import com.dalsaria.remotecontroller.di.ActivityProvider;
import com.dalsaria.remotecontroller.di.ActivityReference;
import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.service.websocket.WebSocketPresenterFactory;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.ui.control.ControllerActivity;
import com.dalsaria.remotecontroller.ui.control.ControllerPresenterFactory;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDeviceListActivity;
import com.dalsaria.remotecontroller.ui.dbdevice.DBDevicePresenter_Factory;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailLoaderFactory;
import com.dalsaria.remotecontroller.ui.detail.MovieDetailWithControllerActivity;
import com.dalsaria.remotecontroller.ui.login.LoginActivity;
import com.dalsaria.remotecontroller.ui.login.LoginPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.page.DiscoveryPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.shortvideo.ShortVideoPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListFragment;
import com.dalsaria.remotecontroller.ui.main.discovery.videolist.VideoListPresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomeFragment;
import com.dalsaria.remotecontroller.ui.main.home.TabMotionHomePresenter_Factory;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.logout.LogoutWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.mine.MineFragment;
import com.dalsaria.remotecontroller.ui.main.mine.MinePresenterImplFactory;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingPresenterFactory;
import com.dalsaria.remotecontroller.ui.main.setting.UserSettingWithControllerActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllActivity;
import com.dalsaria.remotecontroller.ui.main.special.SpecialAllPresenterFactory;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenterImpl;
import com.dalsaria.remotecontroller.ui.payresult.PayResultPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.payresult.PayResultWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemoteHomeWithControllerActivity;
import com.dalsaria.remotecontroller.ui.remote.RemotePresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenterImpl_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.detail.SameControllerMovieDetailBoxPresenterImpl_MembersInjector;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.search.SameSearchPresenter_Factory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameClassificationActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerFragmentPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SameControllerSecondFragment;
import com.dalsaria.remotecontroller.ui.smartscreen.second.SecondVideoPresenterFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.usercenter.SameUserInfoPresenterImplFactory;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipActivity;
import com.dalsaria.remotecontroller.ui.smartscreen.vip.SameVipPresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.call.CallPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.call.LocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.manage.ManageDialogFragment;
import com.dalsaria.remotecontroller.ui.video.manage.ManagePresenter_Factory;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingMainActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.MeetingPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.book.BookPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingContactsPresenterFactory;
import com.dalsaria.remotecontroller.ui.video.meeting.contacts.MeetingLocalContactsWithControllerActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoActivity;
import com.dalsaria.remotecontroller.ui.video.remote.RemoteVideoPresenterFactory;
import com.dalsaria.remotecontroller.util.SpUtils;

import dagger.internal.Factory;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A message of the call signalling WebSocket, as WebSocketManager hands it to the listener
 * that WebSocketService registers, becomes the invite event the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class WebSocketServiceTest {
    private ReceiveInviteMeetingResult received;
    private int apisAsked;

    @Subscribe
    public void onInvite(ReceiveInviteMeetingResult result) {
        received = result;
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void inviteForThisConnectionIsPostedAndOthersAreDropped() {
        RunApp.newProcess(); // no meeting, call or smart screen open
        SpUtils.putDefaultString("key_call_user", "{\"userId\":\"7\",\"callDeviceId\":\"d7\"}");
        SpUtils.putDefaultLong("PREFS_GLOBAL_USER_ID", 7L);
        Robolectric.buildService(WebSocketService.class).create().startCommand(0, 1);
        EventBus.getDefault().register(this);
        WebSocketCallback listener = WebSocketManager.getInstance().listener;

        listener.onMessage("{\"type\":\"connect\",\"data\":{\"ws_id\":\"w1\"}}");
        listener.onMessage("{\"type\":\"push_message\",\"ws_id\":\"w0\",\"data\":{\"type\":\"invite\",\"channel_no\":\"100002\"}}");
        assertNull(received);

        listener.onMessage("{\"type\":\"push_message\",\"ws_id\":\"w1\",\"data\":{\"type\":\"invite\",\"channel_no\":\"100001\",\"invite_nickname\":\"Ann\"}}");
        assertEquals("100001", received.getChannelNo());
        assertEquals("Ann", received.getInviteNickname());
    }

    /** Hands no API but counts each ask. */
    private <T> Provider<T> api() {
        return () -> {
            apisAsked++;
            return null;
        };
    }

    /**
     * The presenter factories build on the view an ActivityProvider holds, asking each API provider once;
     * so do the pay result and box film detail presenters' injectors.
     */
    @Test
    public void presenterFactoriesBuildOnTheHeldView() {
        RunApp.newProcess();
        // Strong references: ActivityReference holds its view weakly.
        List<Viewer> views = Arrays.asList(Robolectric.buildService(WebSocketService.class).get(),
                Robolectric.buildActivity(ControllerActivity.class).get(), Robolectric.buildActivity(DBDeviceListActivity.class).get(),
                Robolectric.buildActivity(MovieDetailWithControllerActivity.class).get(), Robolectric.buildActivity(LoginActivity.class).get(),
                new DiscoveryFragment(), new VideoListFragment(), new TabMotionHomeFragment(),
                Robolectric.buildActivity(SpecialAllActivity.class).get(), Robolectric.buildActivity(RemoteHomeWithControllerActivity.class).get(),
                Robolectric.buildActivity(SameSearchActivity.class).get(), new SameControllerSecondFragment(),
                Robolectric.buildActivity(SameUserInfoActivity.class).get(), Robolectric.buildActivity(SameVipActivity.class).get(),
                new ManageDialogFragment(), Robolectric.buildActivity(MeetingMainActivity.class).get(),
                Robolectric.buildActivity(MeetingLocalContactsWithControllerActivity.class).get(),
                new ShortVideoFragment(), Robolectric.buildActivity(UserSettingWithControllerActivity.class).get(),
                Robolectric.buildActivity(SameControllerActivity.class).get(), Robolectric.buildActivity(SameClassificationActivity.class).get(),
                Robolectric.buildActivity(LocalContactsWithControllerActivity.class).get(), Robolectric.buildActivity(RemoteVideoActivity.class).get(),
                Robolectric.buildActivity(LogoutWithControllerActivity.class).get(), new MineFragment(),
                Robolectric.buildActivity(BookActivity.class).get(), Robolectric.buildActivity(PayResultWithControllerActivity.class).get(),
                Robolectric.buildActivity(SameControllerMovieDetailBoxActivity.class).get());
        ActivityProvider[] held = views.stream().map(v -> new ActivityProvider(new ActivityReference(v))).toArray(ActivityProvider[]::new);
        assertSame(views.get(0), held[0].get());
        List<Factory<?>> factories = Arrays.asList(new WebSocketPresenterFactory(held[0], api()),
                new ControllerPresenterFactory(held[1], api(), api()), new DBDevicePresenter_Factory(held[2], api()),
                new MovieDetailLoaderFactory(held[3], api(), api()), new LoginPresenterFactory(held[4], api(), api()),
                new DiscoveryPresenter_Factory(held[5], api()), new VideoListPresenter_Factory(api(), held[6]),
                new TabMotionHomePresenter_Factory(api(), api(), api(), api(), held[7]),
                new SpecialAllPresenterFactory(held[8], api(), api(), api()), new RemotePresenterFactory(held[9], api()),
                new SameSearchPresenter_Factory(held[10], api()), new SameControllerFragmentPresenterFactory(held[11], api()),
                new SameUserInfoPresenterImplFactory(held[12], api()), new SameVipPresenter_Factory(held[13], api()),
                new ManagePresenter_Factory(held[14], api()), new MeetingPresenterFactory(api(), api(), api(), held[15]),
                new MeetingContactsPresenterFactory(held[16], api()),
                new ShortVideoPresenterFactory(held[17], api()), new UserSettingPresenterFactory(held[18], api()),
                new SameControllerPresenterFactory(held[19], api()), new SecondVideoPresenterFactory(held[20], api()),
                new CallPresenterFactory(api(), held[21]), new RemoteVideoPresenterFactory(held[22], api()),
                new LogoutPresenterFactory(held[23], api()), new MinePresenterImplFactory(held[24], api(), api()),
                new BookPresenterFactory(api(), held[25]));
        for (Factory<?> factory : factories) {
            assertNotNull(factory.get());
        }
        new PayResultPresenterImpl_MembersInjector(api()).injectMembers(new PayResultPresenterImpl(held[26].get()));
        new SameControllerMovieDetailBoxPresenterImpl_MembersInjector(api())
                .injectMembers(SameControllerMovieDetailBoxPresenterImpl_Factory.newInstance(held[27].get()));
        assertEquals(39, apisAsked);
    }
}
