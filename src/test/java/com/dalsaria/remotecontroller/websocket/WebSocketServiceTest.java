package com.dalsaria.remotecontroller.websocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalsaria.remotecontroller.run.RunApp;
import com.dalsaria.remotecontroller.service.websocket.WebSocketService;
import com.dalsaria.remotecontroller.util.SpUtils;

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
}
