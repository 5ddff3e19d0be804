/*
 * Runs as a sticky background service that owns the WebSocket message loop. onCreate injects
 * dependencies; onStartCommand installs a WebSocketManager listener and reconnects when a user is
 * logged in and the network is up. handleMessage parses each frame and restarts the presenter's
 * ping timer. It records the connection id from connect frames and turns push_message and
 * push_room frames addressed to that id into EventBus events. The Viewer methods are empty or
 * return null.
 */
package com.dalsaria.remotecontroller.service.websocket;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.di.ActivityComponent;
import com.dalsaria.remotecontroller.di.ActivityReference;
import com.dalsaria.remotecontroller.event.CallDestOccupiedEvent;
import com.dalsaria.remotecontroller.event.CallDestUserOnLineEvent;
import com.dalsaria.remotecontroller.event.ChangeScreenEvent;
import com.dalsaria.remotecontroller.event.FinishDialogEvent;
import com.dalsaria.remotecontroller.event.KickEvent;
import com.dalsaria.remotecontroller.event.RemoteHomeCameraCloseEvent;
import com.dalsaria.remotecontroller.event.RoomHolderEvent;
import com.dalsaria.remotecontroller.event.VideoEvent;
import com.dalsaria.remotecontroller.event.VoiceEvent;
import com.dalsaria.remotecontroller.provider.bll.util.NetworkUtil2;
import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.dalsaria.remotecontroller.websocket.ConnectResult;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingResult;
import com.dalsaria.remotecontroller.websocket.Response;
import com.dalsaria.remotecontroller.websocket.WebSocketCallback;
import com.dalsaria.remotecontroller.websocket.WebSocketManager;
import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import org.greenrobot.eventbus.EventBus;

public class WebSocketService extends Service implements WebSocketView {
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate precedes onStartCommand, so anything injected here is in place before the
        // listener installed there can deliver messages.
        ActivityComponent
                .builder()
                .builder(RemoteControllerApplication.instance.userComponent)
                .activityReference(new ActivityReference(this))
                .build().inject(this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.log("WebSocketService--onStartCommand");
        // The stored user JSON is the first gate: with none saved, the service stays alive but
        // opens no connection.
        String userInfo = SpUtils.getDefaultString("key_call_user", "");
        if (NullSafeUtils.isEmpty(userInfo)) {
            return START_STICKY;
        }
        CallUserInfo callUserInfo = GsonProvider.getAdaptedGson().fromJson(userInfo, CallUserInfo.class);
        // A connection opens only when all of these hold: a global user id other than -1 is
        // stored, the network is available, the user JSON parses to an object, and that object has
        // a non-empty call device id. Otherwise the service idles until its next start.
        if (-1 != SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L)
                && NetworkUtil2.isNetworkAvailable(getApplicationContext())
                && callUserInfo != null
                && !NullSafeUtils.isEmpty(callUserInfo.getCallDeviceId())) {
            // Each start replaces the manager's listener with a fresh one bound to this service;
            // only onMessage does work, and the other callbacks just log.
            WebSocketManager.getInstance().setListener(new WebSocketCallback() {
                @Override
                public void onMessage(String message) {
                    handleMessage(message);
                }

                @Override
                public void onOpen() {
                    DebugLog.log("WebSocketService" + "onServerConnected:");
                }

                @Override
                public void onClose(int code, String reason) {
                    DebugLog.log("WebSocketService" + "onConnectClosed:" + code + "-" + reason);
                }

                @Override
                public void onError(Exception e) {
                    DebugLog.log("WebSocketService" + "onError:");
                }
            });
            // Re-reads the preference checked above, so reconnect runs whenever this block is
            // entered, unless the value changes in between.
            if (-1 != SpUtils.getDefaultLong("PREFS_GLOBAL_USER_ID", -1L)) {
                WebSocketManager.getInstance().reconnect();
            }
        }
        // START_STICKY on every path asks the system to recreate the service after it is killed,
        // which runs these checks again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void showLoadingDialog(String text) {

    }

    @Override
    public void cancelLoadingView() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public Context context() {
        return null;
    }

    @Override
    public Viewer bind(OnViewerDestroyListener presenter) {
        return null;
    }

    /**
     * Package-visible so WebSocketServiceMembersInjector can assign it; handleMessage calls it for
     * every message, so a message that arrives before it is set throws and ends in the catch
     * there.
     */
    WebSocketPresenter presenter;

    @Override
    public void showToast(int messageResId) {

    }

    @Override
    public void showLoadingDialog(int messageResId) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showLoadingInner(boolean show, int loadingViewType, int position, FrameLayout parent) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean show) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean show, int timeout) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean show, int timeout, int position) {

    }

    @Override
    public void showSpecialLoadingDialogCenter(boolean show, int timeout) {

    }

    @Override
    public void showSpecialLoadingDialog(int loadingViewType, int position, int timeout) {

    }

    private void handleMessage(String message) {
        try {
            // A parse error, a null type (a switch on a null String throws) or a bad number below
            // all land in the catch at the end, which only prints the stack trace.
            Response response = GsonProvider.getAdaptedGson().fromJson(message, Response.class);
            DebugLog.log("handleMessage:" + message);
            // Every frame, whatever its type, restarts the 120-second ping countdown. This runs
            // before a connect frame is stored below, so that frame schedules a ping only if an
            // earlier connect message is already stored.
            presenter.startPing();
            switch (response.getType()) {
                case "connect":
                    // Response is read raw, so Gson leaves its data as a generic parsed value;
                    // re-serialising it to JSON and parsing again yields the concrete type.
                    ConnectResult connectResult = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), ConnectResult.class);
                    // key_call_ws_id is what the push branches compare against, and
                    // key_call_ws_connect is the raw frame that startPing copies its identity
                    // fields from.
                    SpUtils.putDefaultString("key_call_ws_id", connectResult.getWsId());
                    SpUtils.putDefaultString("key_call_ws_connect", message);

                    // Reports the new connection id to both the call and meeting hosts.
                    presenter.updateWsId(connectResult.getWsId());
                    break;
                case "push_message":
                    // Frames whose wsId differs from the stored connection id are dropped; before
                    // any connect frame, the stored id is the empty default.
                    if (!NullSafeUtils.equalsSafe(response.getWsId(), SpUtils.getDefaultString("key_call_ws_id", ""))) {
                        return;
                    }
                    ReceiveInviteMeetingResult receiveInviteMeetingResult = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), ReceiveInviteMeetingResult.class);
                    // Each listed subtype maps to one EventBus post; subtypes not listed here are
                    // ignored.
                    switch (receiveInviteMeetingResult.getType()) {
                        case "open_meeting_voice":
                            EventBus.getDefault().post(new VoiceEvent(true));
                            break;
                        case "close_meeting_voice":
                            EventBus.getDefault().post(new VoiceEvent(false));
                            break;
                        case "close_meeting_camera":
                            EventBus.getDefault().post(new VideoEvent(false));
                            break;
                        case "kick_meeting":
                            EventBus.getDefault().post(new KickEvent(true));
                            break;
                        case "login_out":
                            EventBus.getDefault().post(new ReLoginEvent());
                            break;
                        case "cancel_invite":
                            EventBus.getDefault().post(new FinishDialogEvent());
                            break;
                        case "invite":
                            // An invite is dropped while RoomActivity, CallActivity or
                            // SameControllerHomeActivity is open; otherwise the parsed result
                            // itself is posted as the event.
                            if (DeviceUtils.isActivityOpen(RoomActivity.class.getSimpleName())
                                    || DeviceUtils.isActivityOpen(CallActivity.class.getSimpleName())
                                    || DeviceUtils.isActivityOpen(SameControllerHomeActivity.class.getSimpleName())) {
                                break;
                            }
                            EventBus.getDefault().post(receiveInviteMeetingResult);
                            break;
                        case "change_group_holder":
                            EventBus.getDefault().post(new RoomHolderEvent(receiveInviteMeetingResult.getJuphoonId(), receiveInviteMeetingResult.getMuteType()));
                            break;
                        case "switch_landscape_portrait":
                            // Integer.valueOf throws on a non-numeric or null switch type, so such
                            // a frame posts nothing and ends in the catch.
                            EventBus.getDefault().post(new ChangeScreenEvent(Integer.valueOf(receiveInviteMeetingResult.getSwitchType())));
                            break;
                        case "call_back":
                            EventBus.getDefault().post(new CallDestUserOnLineEvent(receiveInviteMeetingResult.getClientType(), receiveInviteMeetingResult.getInviteDbid()));
                            break;
                        case "camera_occupied_notice":
                            // Switch type "1" posts RemoteHomeCameraCloseEvent; any other value,
                            // null included, posts CallDestOccupiedEvent.
                            if ("1".equals(receiveInviteMeetingResult.getSwitchType())) {
                                EventBus.getDefault().post(new RemoteHomeCameraCloseEvent());
                            } else {
                                EventBus.getDefault().post(new CallDestOccupiedEvent());
                            }
                            break;
                    }

                    break;
                // push_room applies the same connection-id filter but handles only cancel_invite,
                // invite and change_group_holder, posting the same events as push_message.
                case "push_room":
                    if (!NullSafeUtils.equalsSafe(response.getWsId(), SpUtils.getDefaultString("key_call_ws_id", ""))) {
                        return;
                    }
                    receiveInviteMeetingResult = GsonProvider.getAdaptedGson().fromJson(GsonProvider.getAdaptedGson().toJson(response.getData()), ReceiveInviteMeetingResult.class);
                    switch (receiveInviteMeetingResult.getType()) {
                        case "cancel_invite":
                            EventBus.getDefault().post(new FinishDialogEvent());
                            break;
                        case "invite":
                            if (DeviceUtils.isActivityOpen(RoomActivity.class.getSimpleName())
                                    || DeviceUtils.isActivityOpen(CallActivity.class.getSimpleName())
                                    || DeviceUtils.isActivityOpen(SameControllerHomeActivity.class.getSimpleName())) {
                                break;
                            }
                            EventBus.getDefault().post(receiveInviteMeetingResult);
                            break;
                        case "change_group_holder":
                            EventBus.getDefault().post(new RoomHolderEvent(receiveInviteMeetingResult.getJuphoonId(), receiveInviteMeetingResult.getMuteType()));
                            break;
                    }
                    break;
            }

        } catch (Exception e) {
            // Failures are only printed; the service keeps running and the next frame is handled
            // normally.
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroy() {
        // Only the base teardown runs; the WebSocketManager listener and connection are left as
        // they are.
        super.onDestroy();
    }
}
