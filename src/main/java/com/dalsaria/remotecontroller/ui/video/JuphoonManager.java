/*
 * Holds one shared set of com.juphoon.cloud objects (client, media device, media channel and
 * call), all created by initJuphoon, and turns their callbacks into EventBus events for the rest
 * of the app. For conference and call events, if the matching foreground service is not running,
 * the handler starts it and an RxJava timer posts the event two seconds later; otherwise the event
 * is posted at once. Call add and update events are posted sticky, so a subscriber that registers
 * later still receives the latest one. login, joinConference and the state checks use the objects
 * initJuphoon stored, so initJuphoon must run first.
 */
package com.dalsaria.remotecontroller.ui.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dalsaria.remotecontroller.R;
import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.event.JCCallItemEvent;
import com.dalsaria.remotecontroller.event.JCCallItemRemoteEvent;
import com.dalsaria.remotecontroller.event.JCEvent;
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonProvider;
import com.dalsaria.remotecontroller.provider.dal.util.NullSafeUtils;
import com.dalsaria.remotecontroller.provider.util.DebugLog;
import com.dalsaria.remotecontroller.service.CallService;
import com.dalsaria.remotecontroller.service.CallServiceO;
import com.dalsaria.remotecontroller.service.MeetingService;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtils;
import com.juphoon.cloud.JCCall;
import com.juphoon.cloud.JCCallCallback;
import com.juphoon.cloud.JCCallItem;
import com.juphoon.cloud.JCClient;
import com.juphoon.cloud.JCClientCallback;
import com.juphoon.cloud.JCMediaChannel;
import com.juphoon.cloud.JCMediaChannelCallback;
import com.juphoon.cloud.JCMediaChannelParticipant;
import com.juphoon.cloud.JCMediaChannelQueryInfo;
import com.juphoon.cloud.JCMediaDevice;
import com.juphoon.cloud.JCMediaDeviceCallback;
import com.juphoon.cloud.JCMediaDeviceVideoCanvas;
import com.juphoon.cloud.JCNet;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class JuphoonManager {
    /**
     * Only initJuphoon assigns client, mediaDevice, mediaChannel and call; if it returns early
     * after creating the client, the other three stay null.
     */
    private JCClient client;
    private JCMediaDevice mediaDevice;
    private JCNet net;
    private JCMediaChannel mediaChannel;
    private JCCall call;

    public JCCall getCall() {
        return call;
    }

    private JuphoonManager() {
        // net comes from the SDK singleton when the manager is built, independent of initJuphoon.
        net = JCNet.getInstance();
    }

    private static JuphoonManager instance = null;

    /**
     * Created on the first call and reused for every later call.
     */
    public static JuphoonManager getInstance() {
        if (instance == null) {
            instance = new JuphoonManager();
        }
        return instance;
    }

    /**
     * True as soon as initJuphoon has created the client, even if its early return left the
     * device, channel and call null.
     */
    public boolean isClientCreated() {
        return client != null;
    }

    public JCMediaChannel getMediaChannel() {
        return mediaChannel;
    }

    public JCMediaDevice getMediaDevice() {
        return mediaDevice;
    }

    public JCClient getClient() {
        return client;
    }

    /**
     * Creates the client first, then the media device on top of it, then the channel and the call
     * on top of both, so this order is required. The given context is kept by the callbacks, which
     * use it for service checks and service starts.
     */
    public void initJuphoon(final Context context) {
        client = JCClient.create(context, "YOUR_JUPHOON_APP_KEY", new JCClientCallback() {
            @Override
            public void onLogin(boolean result, int reason) {
                DebugLog.log("Juphoon:" + result + "--" + reason);
                // Only a failed login is posted, carrying the SDK reason code; a successful login
                // posts no LOGIN event from here.
                if (!result) {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGIN, reason,""));
                }
            }

            @Override
            public void onLogout(int reason) {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGOUT, reason,""));

            }

            @Override
            public void onClientStateChange(int newState, int oldState) {
                DebugLog.log("Init--onClientStateChange---oldStat=" + oldState + "---currentState==" + newState);
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE, newState,""));
            }
        }, null);
        // When the new client reports state 0, the method stops here and the device, channel and
        // call are never created.
        if (client.getState() == 0) {
            DebugLog.log("Juphoon:Error");
            return;
        }
        mediaDevice = JCMediaDevice.create(client, new JCMediaDeviceCallback() {
            @Override
            public void onVideoError(JCMediaDeviceVideoCanvas canvas) {
                DebugLog.log("onVideoError");
            }

            @Override
            public void onCameraUpdate() {
                DebugLog.log("onCameraUpdate");
            }

            @Override
            public void onAudioOutputTypeChange(int i) {
                DebugLog.log("onAudioOutputTypeChange：" + i);
            }

            @Override
            public void onRenderReceived(JCMediaDeviceVideoCanvas canvas) {
                DebugLog.log("onRenderReceived");
            }

            @Override
            public void onRenderStart(JCMediaDeviceVideoCanvas canvas) {
                DebugLog.log("onRenderStart");
            }
        });

        mediaDevice.setVideoAngle(-1);

        mediaChannel = JCMediaChannel.create(client, mediaDevice, new JCMediaChannelCallback() {
            @Override
            public void onMediaChannelStateChange(int i, int i1) {
                DebugLog.log("onMediaChannelStateChange");
            }

            @Override
            public void onMediaChannelPropertyChange(JCMediaChannel.PropChangeParam propChangeParam) {
                DebugLog.log(GsonProvider.getAdaptedGson().toJson(propChangeParam));
            }

            @Override
            public void onQuery(int i, boolean b, int i1, JCMediaChannelQueryInfo jcMediaChannelQueryInfo) {

            }

            @Override
            public void onJoin(boolean success, final int error, final String description) {
                // When MeetingService is not running, it is started as a foreground service and
                // the join event is posted two seconds later. That delayed event carries no error
                // code or description, and because Observable.timer emits on RxJava's computation
                // scheduler, it is posted from that thread.
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    DebugLog.log("onJoin--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyJoin(aLong));
                } else {
                    DebugLog.log("onJoin");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_JOIN, error, description));
                }
            }

            private void notifyJoin(Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_JOIN));
            }

            @Override
            public void onLeave(final int error, final String description) {
                DebugLog.log("Init--onLeave");
                // Same start-then-delay pattern as onJoin; the delayed CONFERENCE_LEAVE drops the
                // error code and description.
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyLeave(aLong));
                } else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE, error, description));
                }
            }

            private void notifyLeave(Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE));
            }

            @Override
            public void onStop(boolean success, final int error) {
                DebugLog.log("Init--onStop");
                // A stop is also reported as CONFERENCE_LEAVE; the immediate post keeps the error
                // code but sends an empty description.
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyStop(aLong));
                } else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE, error,""));
                }

            }

            private void notifyStop(Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE));
            }

            @Override
            public void onParticipantJoin(final JCMediaChannelParticipant participant) {
                // Unlike join and leave, the delayed post here still carries the participant.
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    DebugLog.log("onParticipantJoin--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyParticipantJoin(participant, aLong));
                } else {
                    DebugLog.log("onParticipantJoin");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_JOIN, participant));
                }
            }

            private void notifyParticipantJoin(JCMediaChannelParticipant participant, Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_JOIN, participant));
            }

            @Override
            public void onParticipantLeft(final JCMediaChannelParticipant participant) {
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyParticipantLeft(participant, aLong));
                } else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_LEAVE, participant));
                }
            }

            private void notifyParticipantLeft(JCMediaChannelParticipant participant, Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_LEAVE, participant));
            }

            @Override
            public void onParticipantUpdate(final JCMediaChannelParticipant participant, JCMediaChannelParticipant.ChangeParam changeParam) {
                // The changeParam is not forwarded; subscribers receive only the participant in
                // both branches.
                if (!DeviceUtils.isServiceRunning(context, "MeetingService")) {
                    DebugLog.log("onParticipantUpdate--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2L, TimeUnit.SECONDS)
                            .subscribe(aLong -> notifyParticipantUpdate(participant, aLong));
                } else {
                    DebugLog.log("onParticipantUpdate");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_UPDATE, participant));
                }


            }

            private void notifyParticipantUpdate(JCMediaChannelParticipant participant, Long aLong) throws Exception {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_UPDATE, participant));
            }

            @Override
            public void onParticipantVolumeChange(final JCMediaChannelParticipant jcMediaChannelParticipant) {
                DebugLog.log("onParticipantVolumeChange");
                // Posts the participant object itself rather than a JCEvent, with no check on the
                // service.
                EventBus.getDefault().post(jcMediaChannelParticipant);
            }

            @Override
            public void onInviteSipUserResult(int i, boolean b, int i1) {

            }

            @Override
            public void onMessageReceive(String s, String s1, String s2) {

            }

        });

        call = JCCall.create(client, mediaDevice, new JCCallCallback() {
            @Override
            public void onCallItemAdd(final JCCallItem jcCallItem) {

                // An extra param whose JSON type is remoteVideo or remoteKillCamera marks the call
                // as remote-controlled; it is posted as a JCCallItemRemoteEvent and no call
                // service is involved. Any other call goes through the service path below.
                if (!TextUtils.isEmpty(jcCallItem.getExtraParam())
                        && (NullSafeUtils.equalsSafe("remoteVideo", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                            || NullSafeUtils.equalsSafe("remoteKillCamera", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                )) {
                    EventBus.getDefault().post(new JCCallItemRemoteEvent(jcCallItem));
                } else {
                    DebugLog.log("Init--onCallItemAdd");
                    // Android O and later use CallServiceO and earlier versions use CallService;
                    // both post the same CALL_ADD event, at once if the service is running,
                    // otherwise two seconds after starting it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!DeviceUtils.isServiceRunning(context, "CallServiceO")) {
                            DebugLog.log("Init--onCallItemAdd--not");
                            ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallAddO(jcCallItem, aLong));
                        } else {
                            DebugLog.log("Init--onCallItemAdd--have");
                            // Sticky, so a subscriber that registers after this post, such as a
                            // service that has just started, still receives the latest CALL_ADD.
                            EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, jcCallItem));
                        }
                    } else {
                        if (!DeviceUtils.isServiceRunning(context, "CallService")) {
                            DebugLog.log("Init--onCallItemAdd--not");
                            ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallAdd(jcCallItem, aLong));
                        } else {
                            DebugLog.log("Init--onCallItemAdd--have");
                            EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, jcCallItem));
                        }
                    }
                }
            }

            private void notifyCallAddO(JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, jcCallItem));
            }

            private void notifyCallAdd(JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, jcCallItem));
            }

            @Override
            public void onMissedCallItem(JCCallItem jcCallItem) {

            }

            @Override
            public void onCallItemRemove(final JCCallItem jcCallItem, final int i, final String s) {
                // The log text stays empty when no call item is given.
                String str = "";
                if (jcCallItem != null) {
                    str = "Init--onCallItemRemove--reason:" + i + "---" + s + "---state:" + jcCallItem.getState();
                }
                DebugLog.log(str);

                if (!TextUtils.isEmpty(jcCallItem.getExtraParam())
                        && (NullSafeUtils.equalsSafe("remoteVideo", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                        || NullSafeUtils.equalsSafe("remoteKillCamera", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                )) {
                    EventBus.getDefault().post(new JCCallItemRemoteEvent(jcCallItem));
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!DeviceUtils.isServiceRunning(context, "CallServiceO")) {
                            ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallRemoveO(i, jcCallItem, aLong));
                        } else {
                            // CALL_REMOVE carries the reason code i and, unlike add and update, is
                            // posted without sticky.
                            EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, i, jcCallItem));
                        }
                    } else {
                        if (!DeviceUtils.isServiceRunning(context, "CallService")) {
                            ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallRemove(i, jcCallItem, aLong));
                        } else {
                            EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, i, jcCallItem));
                        }
                    }
                }
            }

            private void notifyCallRemoveO(int i, JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, i, jcCallItem));
            }

            private void notifyCallRemove(int i, JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, i, jcCallItem));
            }

            @Override
            public void onCallItemUpdate(final JCCallItem jcCallItem, JCCallItem.ChangeParam changeParam) {
                String str = "";
                if (jcCallItem != null) {
                    str = "Init--onCallItemUpdate:" + "state:" + jcCallItem.getState();
                }
                DebugLog.log(str);
                if (!TextUtils.isEmpty(jcCallItem.getExtraParam())
                        && (NullSafeUtils.equalsSafe("remoteVideo", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                        || NullSafeUtils.equalsSafe("remoteKillCamera", GsonProvider.getAdaptedGson().fromJson(jcCallItem.getExtraParam(), CallParam.class).getType())
                )) {
                    EventBus.getDefault().post(new JCCallItemRemoteEvent(jcCallItem));
                } else {
                    // Only forward updates that change the call state
                    if (callState == jcCallItem.getState()) {
                        return;
                    } else {
                        // callState is one field shared by all call items. It starts at 0, so a
                        // first update in state 0 is dropped, and a series of states 1, 1, 3
                        // forwards only 1 and 3. The remote-control branch above neither reads nor
                        // writes it.
                        callState = jcCallItem.getState();
                    }

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        if (!DeviceUtils.isServiceRunning(context, "CallServiceO")) {
                            ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallUpdateO(jcCallItem, aLong));
                        } else {
                            EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, jcCallItem));
                        }
                    } else {
                        if (!DeviceUtils.isServiceRunning(context, "CallService")) {
                            ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                            Observable.timer(2L, TimeUnit.SECONDS)
                                    .subscribe(aLong -> notifyCallUpdate(jcCallItem, aLong));
                        } else {
                            EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, jcCallItem));
                        }
                    }
                }
            }

            private void notifyCallUpdateO(JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, jcCallItem));
            }

            private void notifyCallUpdate(JCCallItem jcCallItem, Long aLong) throws Exception {
                EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, jcCallItem));
            }

            @Override
            public void onDtmfReceived(JCCallItem jcCallItem, int i) {

            }

            @Override
            public void onMessageReceive(String s, String s1, JCCallItem jcCallItem) {

            }
        });
    }

    /**
     * Last call state forwarded by onCallItemUpdate; it defaults to 0 until the first forwarded
     * update.
     */
    int callState;

    /**
     * Compares raw client state codes and needs a client created by initJuphoon.
     */
    public boolean isLoggedIn() {
        return client.getState() == 1;
    }
    public boolean isInConference(){
        return client.getState() == 3;
    }
    public void login(String username, String password) {
        JCClient.LoginParam loginParam = new JCClient.LoginParam();
        DebugLog.log("login" + username);
        // While the client reports state 2, a login request is only logged and otherwise ignored,
        // so repeated calls in that state do nothing.
        if(client.getState() == 2){
            DebugLog.log("正在登陆中");
            return;
        }
        // The LoginParam is passed with its default values.
        client.login(username,
                password,
                "http:cn.router.justalkcloud.com:8080",
                loginParam);

    }

    /**
     * Applies the saved audio, video and speaker switches, each true when unset, before joining;
     * conferenceId serves as both the channel id and the custom property. Needs the channel and
     * device from a fully completed initJuphoon.
     */
    public void joinConference(String conferenceId, String password) {
        mediaChannel.enableUploadAudioStream(SpUtils.getDefaultBoolean("key_video_audio", true));
        mediaChannel.enableUploadVideoStream(SpUtils.getDefaultBoolean("key_video_video", true));
        mediaDevice.enableSpeaker(SpUtils.getDefaultBoolean("key_video_sound", true));
        mediaChannel.setCustomRole(8192, null);
        JCMediaChannel.JoinParam joinParam = new JCMediaChannel.JoinParam();
        joinParam.password = password;
        joinParam.maxResolution = 1;
        joinParam.framerate = 24;
        joinParam.customProperty = conferenceId;
        mediaChannel.join(conferenceId, joinParam);
    }

    public void logout() {
        if (client != null) {
            client.logout();
        }
    }

    /**
     * Net status codes 1 and 2 share the video_net_bad_now text and 0 gives video_no_net; any
     * other code, or a missing channel or self participant, returns an empty string.
     */
    public String getNetStatusText() {
        String msg = "";
        if (mediaChannel != null && mediaChannel.getSelfParticipant() != null) {
            switch (mediaChannel.getSelfParticipant().getNetStatus()) {
                case 1:
                case 2:
                    msg = RemoteControllerApplication.getInstance().getResources().getString(R.string.video_net_bad_now);
                    break;
                case 0:
                    msg = RemoteControllerApplication.getInstance().getResources().getString(R.string.video_no_net);
                    break;

            }
        }

        return msg;
    }

    /**
     * Whether this side's camera is sending in the active call.
     */
    public boolean getCameraState() {
        // Returns false at once when initJuphoon has not created the call or when no call item is
        // active.
        return call != null && call.getActiveCallItem() != null && call.getActiveCallItem().getUploadVideoStreamSelf();
    }

    public boolean isInActiveCall() {
        // True only when an active call item exists and its state equals 3; false when the call or
        // the item is null.
        return !(getCall() == null || getCall().getActiveCallItem() == null) && getCall().getActiveCallItem().getState() == 3;
    }
}
