/*
 * A started background service that connects the shared call socket client for a logged-in user
 * and turns the server's messages into app events. On creation it injects its presenter. Each
 * start command checks the stored user data and the network, registers a listener on the client
 * and asks it to reconnect. Each received message is parsed into a command and triggers a
 * heartbeat request. Room and push commands addressed to this device's stored ws_id are then
 * posted on the default EventBus as typed events. The viewer methods only satisfy the contract and
 * do no UI work.
 */
package com.dalsaria.remotecontroller.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.widget.FrameLayout;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.CallDestOccupiedEvent;
import com.dalsaria.remotecontroller.event.CallDestUserOnLineEvent;
import com.dalsaria.remotecontroller.event.ChangeScreenEvent;
import com.dalsaria.remotecontroller.event.FinishDialogEvent;
import com.dalsaria.remotecontroller.event.KickEvent;
import com.dalsaria.remotecontroller.event.RemoteHomeCameraCloseEvent;
import com.dalsaria.remotecontroller.event.RoomHolderEvent;
import com.dalsaria.remotecontroller.event.VideoEvent;
import com.dalsaria.remotecontroller.event.VoiceEvent;
import com.dalsaria.remotecontroller.inject.viewer.DaggerViewerComponent;
import com.dalsaria.remotecontroller.inject.viewer.ViewerModule;
import com.dalsaria.remotecontroller.provider.bll.info.NetUtil;
import com.dalsaria.remotecontroller.provider.dal.http.event.ReLoginEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.http.response.CallUserInfo;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.ui.smartscreen.SameControllerHomeActivity;
import com.dalsaria.remotecontroller.ui.video.WebServicePresenter;
import com.dalsaria.remotecontroller.ui.video.call.CallActivity;
import com.dalsaria.remotecontroller.ui.video.meeting.room.RoomActivity;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
import com.dalsaria.remotecontroller.websocket.CallSocketClient;
import com.dalsaria.remotecontroller.websocket.ConnectResult;
import com.dalsaria.remotecontroller.websocket.ReceiveInviteMeetingResult;
import com.dalsaria.remotecontroller.websocket.Response;
import com.dalsaria.remotecontroller.websocket.SocketClientListener;
import com.allalor.mvparchitecture.library.contract.OnViewerDestroyListener;
import com.allalor.mvparchitecture.library.contract.OnViewerLifecycleListener;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 后台长链接Service
 */
public class WebSocketService extends Service implements SocketContract.IViewer {

    private static final String TAG = "WebSocketService";

    /**
     * Set by injection in onCreate, which runs before any start command registers the socket
     * listener, so handleMessage can use it.
     */
    @Inject
    WebServicePresenter webServicePresenter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Builds the component from the application's user component and a module wrapping this
        // service as a viewer, then injects into this instance, filling webServicePresenter.
        DaggerViewerComponent.builder()
                .userComponent(RemoteControllerApplication.instance.userComponent)
                .viewerModule(new ViewerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        XLogUtil.log_e("WebSocketService--onStartCommand");
        String userJson = SpUtil.getString("key_call_user", "");
        // Without stored call user JSON there is nothing to connect. START_STICKY still asks the
        // system to recreate the service after it is killed, which calls this method again.
        if (TextUtil.isEmpty(userJson)) {
            return START_STICKY;
        }
        CallUserInfo user = GsonHelper.getGson().fromJson(userJson, CallUserInfo.class);
        // Connecting needs all four conditions: a stored global user id other than the -1 default,
        // an available network, a user parsed from the JSON, and a non-empty dbId. Otherwise the
        // service stays started and idle.
        if (-1L != SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1L) && NetUtil.isNetAvailable(getApplicationContext())
                && user != null && !TextUtil.isEmpty(user.getDbId())) {

            // Routes incoming messages to handleMessage; the connect, close and error callbacks
            // only log.
            CallSocketClient.getInstance().setWanClientListener(new SocketClientListener() {
                @Override
                public void onClientMessageReceive(String message) {
                    handleMessage(message);
                }

                @Override
                public void onServerConnected() {
                    XLogUtil.log_e("WebSocketServiceonServerConnected:");
                }

                @Override
                public void onConnectClosed(int code, String reason) {
                    XLogUtil.log_e("WebSocketServiceonConnectClosed:" + code + "-" + reason);
                }

                @Override
                public void onError(Exception e) {
                    XLogUtil.log_e("WebSocketServiceonError:");
                }
            });
            if (-1L != SpUtil.getLong("PREFS_GLOBAL_USER_ID", -1L)) {
                // The listener is set first so it is in place when the reconnect is requested.
                CallSocketClient.getInstance().reconnect();
            }
        }
        return START_STICKY;
    }

    /**
     * Any failure here is caught below and only printed, so one bad message does not stop later
     * ones. Examples are unparseable JSON, a null response or field, or a non-numeric switch type.
     */
    private void handleMessage(String message) {
        try {
            Response response = GsonHelper.getGson().fromJson(message, Response.class);
            XLogUtil.log_e("handleMessage:" + message);
            // Sent for every message before the command is examined, including commands that match
            // no case.
            webServicePresenter.requestHeartData();
            // A null cmd throws a NullPointerException, which the catch handles. A cmd with no
            // matching case does nothing beyond the heartbeat request.
            switch (response.getCmd()) {
                case "connect"://登陆成功后获取绑定连接的ws_id
                    // The data is re-serialized to JSON and parsed as ConnectResult to get a typed
                    // view; the room and push cases use the same round trip.
                    ConnectResult connect = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), ConnectResult.class);
                    // This saved ws_id is what later push_room and push_message commands are
                    // compared against, so they are filtered only after a connect has stored it.
                    SpUtil.putString("key_call_ws_id", connect.getWs_id());//保存ws_id
                    SpUtil.putString("key_call_ws_connect", message);//保存connect信息
                    // Reports this connection's ws_id through the presenter once it is known.
                    webServicePresenter.requestUpdateUserStatus(connect.getWs_id());
                    break;
                case "push_room"://会议
                    // Commands addressed to another ws_id are dropped; before any connect, the
                    // comparison is against the empty default.
                    if (!TextUtil.isEquals(response.getTo_ws_id(), SpUtil.getString("key_call_ws_id", ""))) {
                        return;
                    }
                    ReceiveInviteMeetingResult meeting = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), ReceiveInviteMeetingResult.class);
                    switch (meeting.getType()) {
                        case "invite":////邀请
                        {
                            // An invite is ignored while a room, call or same-controller home
                            // activity is open, so an ongoing session is not interrupted.
                            if (DeviceUtils.isActivityOpen(RoomActivity.class.getSimpleName()) || DeviceUtils.isActivityOpen(CallActivity.class.getSimpleName()) || DeviceUtils.isActivityOpen(SameControllerHomeActivity.class.getSimpleName())) {
                                return;
                            }
                            // The parsed result object itself is the event, so subscribers to
                            // ReceiveInviteMeetingResult receive it.
                            EventBus.getDefault().post(meeting);
                        }
                        break;
                        case "cancel_invite":////取消邀请
                            EventBus.getDefault().post(new FinishDialogEvent());
                            break;
                        case "change_group_holder":////更换主讲
                            // Carries the new holder's id and mute type from the payload.
                            EventBus.getDefault().post(new RoomHolderEvent(meeting.getJuphoon_id(), meeting.getMute_type()));
                            break;
                    }
                    break;
                case "push_message"://推送
                    // Same address check as for push_room.
                    if (!TextUtil.isEquals(response.getTo_ws_id(), SpUtil.getString("key_call_ws_id", ""))) {
                        return;
                    }
                    ReceiveInviteMeetingResult result = GsonHelper.getGson().fromJson(GsonHelper.getGson().toJson(response.getData()), ReceiveInviteMeetingResult.class);
                    switch (result.getType()) {
                        case "invite":////邀请
                        {
                            // Same suppression rule as for room invites.
                            if (DeviceUtils.isActivityOpen(RoomActivity.class.getSimpleName()) || DeviceUtils.isActivityOpen(CallActivity.class.getSimpleName()) || DeviceUtils.isActivityOpen(SameControllerHomeActivity.class.getSimpleName())) {
                                return;
                            }
                            EventBus.getDefault().post(result);
                        }
                        break;
                        case "cancel_invite":////取消邀请
                            EventBus.getDefault().post(new FinishDialogEvent());
                            break;
                        case "login_out"://下线
                            // A login_out push tells subscribers to send the user back to login.
                            EventBus.getDefault().post(new ReLoginEvent());
                            break;
                        case "switch_landscape_portrait"://切换横竖屏
                            // switch_type holds a number as text: "1" becomes
                            // ChangeScreenEvent(1). A null or non-numeric value makes
                            // Integer.valueOf throw, which the outer catch prints.
                            EventBus.getDefault().post(new ChangeScreenEvent(Integer.valueOf(result.getSwitch_type())));
                            break;
                        case "call_back"://回呼
                            // Passes the client type and the inviter's dbid to subscribers.
                            EventBus.getDefault().post(new CallDestUserOnLineEvent(result.getClient_type(), result.getInvite_dbid()));
                            break;
                        case "open_meeting_voice":////开启语音
                            // Voice toggles map to VoiceEvent(true) and VoiceEvent(false); only a
                            // camera close exists, posted as VideoEvent(false).
                            EventBus.getDefault().post(new VoiceEvent(true));
                            break;
                        case "close_meeting_voice":////关闭语音
                            EventBus.getDefault().post(new VoiceEvent(false));
                            break;
                        case "close_meeting_camera":////关闭视频
                            EventBus.getDefault().post(new VideoEvent(false));
                            break;
                        case "camera_occupied_notice"://摄像头占用通知
                            // switch_type "1" posts a camera-close event. Any other value,
                            // including null, posts CallDestOccupiedEvent; calling equals on the
                            // literal keeps null from throwing.
                            if ("1".equals(result.getSwitch_type()))
                                EventBus.getDefault().post(new RemoteHomeCameraCloseEvent());
                            else
                                EventBus.getDefault().post(new CallDestOccupiedEvent());
                            break;
                        case "kick_meeting":////踢出
                            // Kicked out of the meeting: KickEvent(true) is posted.
                            EventBus.getDefault().post(new KickEvent(true));
                            break;
                        case "change_group_holder":////更换主讲
                            EventBus.getDefault().post(new RoomHolderEvent(result.getJuphoon_id(), result.getMute_type()));
                            break;
                        // Push types with no case are ignored.
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Only the superclass teardown runs here.
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is used only through start
        // commands.
        return null;
    }

    @Override
    public Context context() {
        // This and the viewer methods below satisfy SocketContract.IViewer so the service can be
        // wrapped in ViewerModule. They return null or do nothing, so the presenter gets no
        // Context, Viewer or UI from them.
        return null;
    }

    @Override
    public Viewer bind(OnViewerDestroyListener viewerDestroyListener) {
        return null;
    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public void showToast(int textId) {
    }

    @Override
    public void showLoadingDialog(String text) {

    }

    @Override
    public void showLoadingDialog(int textId) {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    @Override
    public void showLoadingInner(boolean show, int textId, int gravity, FrameLayout view) {

    }

    @Override
    public void cancelLoadingView() {

    }

    @Override
    public void showSpecialLoadingDialog(boolean hintVideo) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean hintMusic, int textId) {

    }

    @Override
    public void showSpecialLoadingDialog(boolean hintMusic, int textId, int gravity) {

    }

    @Override
    public void showSpecialLoadingDialogCenter(boolean hintMusic, int textId) {

    }

    @Override
    public void showSpecialLoadingDialog(int gravity, int time, int textId) {

    }

    @Override
    public void cancelSpecialLoadingDialog() {

    }

    @Override
    public Viewer bind(OnViewerLifecycleListener onViewerLifecycleListener) {
        return null;
    }
}
