/*
 * Wraps the Juphoon cloud SDK in one shared object that creates the client, media device,
 * conference channel and call engine, and turns their SDK callbacks into EventBus events.
 * initJCClientSDK must run first, because every other method reads the fields it fills. Most
 * conference and call callbacks first check whether the matching foreground service is running. If
 * it is not, they start it and post the event two seconds later; if it is, they post at once. The
 * public methods log in, join a conference and turn SDK status codes into display strings or
 * booleans.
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
import com.dalsaria.remotecontroller.provider.dal.http.gson.GsonHelper;
import com.dalsaria.remotecontroller.provider.dal.util.TextUtil;
import com.dalsaria.remotecontroller.provider.util.XLogUtil;
import com.dalsaria.remotecontroller.service.CallService;
import com.dalsaria.remotecontroller.service.CallServiceO;
import com.dalsaria.remotecontroller.service.MeetingService;
import com.dalsaria.remotecontroller.util.DeviceUtils;
import com.dalsaria.remotecontroller.util.SpUtil;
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

public class JuPhoonHelper {
    /**
     * Single shared instance, built on the first getInstance call and kept for the life of the
     * process.
     */
    private static JuPhoonHelper instance;
    private JuPhoonHelper() {
    }
    /**
     * mMediaDevice, mMediaChannel and mCall stay null until initJCClientSDK gets past its client
     * state check.
     */
    private JCMediaDevice mMediaDevice;
    private JCNet mNet = JCNet.getInstance();
    private JCCall mCall;

    public JCCall getmCall() {
        return mCall;
    }
    private JCMediaChannel mMediaChannel;

    private JCClient mClient;
    public static JuPhoonHelper getInstance() {
        if (instance == null) {
            instance = new JuPhoonHelper();
        }
        return instance;
    }
    /**
     * True as soon as JCClient.create has returned, even when initJCClientSDK then stopped at the
     * state check, so the device, channel and call fields may still be null.
     */
    public boolean isInited(){
        return mClient != null;
    }
    public JCMediaChannel getmMediaChannel() {
        return mMediaChannel;
    }
    public JCMediaDevice getmMediaDevice(){
        return mMediaDevice;
    }
    public JCClient getmClient(){
        return this.mClient;
    }
    /**
     * The build order matters: the media device needs the client, and both the channel and the
     * call need the client and the device. The Context passed here is captured by every callback
     * to check for and start services, so it should outlive the helper.
     */
    public void initJCClientSDK(Context context){
        mClient = JCClient.create(context, "YOUR_JUPHOON_APP_KEY", new JCClientCallback() {
            @Override
            public void onLogin(boolean b, int i) {
                XLogUtil.log_e("Juphoon:"+b+"--"+i);
                // Only a failed login posts a LOGIN event, carrying the SDK code. A successful
                // login is seen through the CLIENT_STATE_CHANGE events posted below.
                if(!b){
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGIN, i, ""));
                }

            }

            @Override
            public void onLogout(int i) {
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.LOGOUT, i, ""));
            }

            @Override
            public void onClientStateChange(int currentState, int oldState) {
                XLogUtil.log_e("Init--onClientStateChange---oldStat="+oldState+"---currentState=="+currentState);
                // Posts the new state as the event code, so subscribers compare it with the same
                // numeric states that isNeedLogin, login and isLogined test.
                EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CLIENT_STATE_CHANGE, currentState, ""));
            }
        }, null);
        // A client left in state 0 right after creation makes the method log and return, so the
        // device, channel and call are never created.
        if (mClient.getState() == 0) {
            //产生报错
            XLogUtil.log_e("Juphoon:Error");
            return;
        }
        mMediaDevice = JCMediaDevice.create(mClient, new JCMediaDeviceCallback() {
            @Override
            public void onCameraUpdate() {
                XLogUtil.log_e("onCameraUpdate");
            }

            @Override
            public void onAudioOutputTypeChange(int type) {
                XLogUtil.log_e("onAudioOutputTypeChange："+type);
            }

            @Override
            public void onRenderReceived(JCMediaDeviceVideoCanvas canvas) {
                XLogUtil.log_e("onRenderReceived");
            }

            @Override
            public void onRenderStart(JCMediaDeviceVideoCanvas canvas) {
                XLogUtil.log_e("onRenderStart");
            }

            @Override
            public void onVideoError(JCMediaDeviceVideoCanvas canvas) {
                XLogUtil.log_e("onVideoError");
            }
        });
        mMediaDevice.setVideoAngle(-1);
        mMediaChannel = JCMediaChannel.create(mClient, mMediaDevice, new JCMediaChannelCallback() {

            @Override
            public void onMediaChannelStateChange(int i, int i1) {
                XLogUtil.log_e("onMediaChannelStateChange");
            }

            @Override
            public void onMediaChannelPropertyChange(JCMediaChannel.PropChangeParam propChangeParam) {
                XLogUtil.log_e(GsonHelper.getGson().toJson(propChangeParam));
            }

            // Pattern shared by the conference callbacks: if MeetingService is not running, start
            // it and post the event after a two-second RxJava timer. Observable.timer emits on the
            // computation scheduler by default, so the delayed event is posted off the main
            // thread. The delayed JOIN event carries no result code or text, unlike the immediate
            // one.
            @Override
            public void onJoin(boolean b, int i, String s) {
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    XLogUtil.log_e("onJoin--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_JOIN)));
                }else {
                    XLogUtil.log_e("onJoin");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_JOIN, i, s));
                }
            }

            // onLeave and onStop both post CONFERENCE_LEAVE, so subscribers cannot tell them apart
            // by type. onStop sends an empty text with its code.
            @Override
            public void onLeave(int i, String s) {
                XLogUtil.log_e("Init--onLeave");
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE)));
                }else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE, i, s));
                }
            }

            @Override
            public void onStop(boolean b, int i) {
                XLogUtil.log_e("Init--onStop");
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE)));
                }else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_LEAVE, i, ""));
                }
            }

            // The participant joins, leaves and updates keep the participant object in both the
            // immediate and the delayed paths. The ChangeParam of updates is not forwarded.
            @Override
            public void onParticipantJoin(JCMediaChannelParticipant participant) {
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    XLogUtil.log_e("onParticipantJoin--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_JOIN,participant)));
                }else {
                    XLogUtil.log_e("onParticipantJoin");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_JOIN,participant));
                }
            }

            @Override
            public void onParticipantLeft(JCMediaChannelParticipant participant) {
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_LEAVE,participant)));
                }else {
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_LEAVE,participant));
                }
            }

            @Override
            public void onParticipantUpdate(JCMediaChannelParticipant participant, JCMediaChannelParticipant.ChangeParam changeParam) {
                if(!DeviceUtils.isServiceRunning(context,"MeetingService")) {
                    XLogUtil.log_e("onParticipantUpdate--startService");
                    ContextCompat.startForegroundService(context, new Intent(context, MeetingService.class));
                    Observable.timer(2, TimeUnit.SECONDS)
                            .subscribe(aLong -> EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_UPDATE,participant)));
                }else {
                    XLogUtil.log_e("onParticipantUpdate");
                    EventBus.getDefault().post(new JCEvent(JCEvent.EventType.CONFERENCE_PARTP_UPDATE,participant));
                }
            }

            // Posts the bare participant, not a JCEvent, so a subscriber must take
            // JCMediaChannelParticipant as its event type to get volume changes. No service check
            // is made here.
            @Override
            public void onParticipantVolumeChange(JCMediaChannelParticipant participant) {
                XLogUtil.log_e("onParticipantVolumeChange");
                EventBus.getDefault().post(participant);
            }

            @Override
            public void onMessageReceive(String s, String s1, String s2) {

            }

            @Override
            public void onQuery(int i, boolean b, int i1, JCMediaChannelQueryInfo jcMediaChannelQueryInfo) {

            }

            @Override
            public void onInviteSipUserResult(int i, boolean b, int i1) {

            }
        });
        mCall = JCCall.create(mClient, mMediaDevice, new JCCallCallback() {
            @Override
            public void onCallItemAdd(JCCallItem item) {
                // A non-empty extra parameter is parsed as CallParam JSON. The types remoteVideo
                // and remoteKillCamera are posted as JCCallItemRemoteEvent and skip the service
                // handling. An empty or missing extra parameter falls through to the normal call
                // path.
                if(!TextUtils.isEmpty(item.getExtraParam())){
                    CallParam param = GsonHelper.getGson().fromJson(item.getExtraParam(), CallParam.class);
                    if(TextUtil.isEquals("remoteVideo",param.getType())
                            || TextUtil.isEquals("remoteKillCamera",param.getType())){
                        EventBus.getDefault().post(new JCCallItemRemoteEvent(item));
                        return;
                    }
                }
                XLogUtil.log_e("Init--onCallItemAdd");
                // Android O and later use CallServiceO, older versions use CallService. The string
                // passed to isServiceRunning must match the service that is started, or the
                // service would be restarted on every callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(!DeviceUtils.isServiceRunning(context,"CallServiceO")) {
                        XLogUtil.log_e("Init--onCallItemAdd--not");
                        ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, item)));
                    }else {
                        XLogUtil.log_e("Init--onCallItemAdd--have");
                        EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, item));
                    }
                } else {
                    if(!DeviceUtils.isServiceRunning(context, "CallService")) {
                        XLogUtil.log_e("Init--onCallItemAdd--not");
                        ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, item)));

                    }else {
                        XLogUtil.log_e("Init--onCallItemAdd--have");
                        EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_ADD, item));
                    }
                }
            }

            @Override
            public void onCallItemRemove(JCCallItem item, int reason, String reasonText) {
                // The log line tests item for null, but the extra parameter check below reads item
                // in every case.
                XLogUtil.log_e(item != null ? "Init--onCallItemRemove--reason:" + reason+"---"+reasonText
                        +"---state:"+item.getState(): "");
                if(!TextUtils.isEmpty(item.getExtraParam())){
                    CallParam param = GsonHelper.getGson().fromJson(item.getExtraParam(), CallParam.class);
                    if(TextUtil.isEquals("remoteVideo",param.getType())
                            || TextUtil.isEquals("remoteKillCamera",param.getType())){
                        EventBus.getDefault().post(new JCCallItemRemoteEvent(item));
                        return;
                    }
                }
                // Unlike add and update, removal is posted non-sticky with the end reason, so only
                // subscribers registered at that moment receive it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(!DeviceUtils.isServiceRunning(context,"CallServiceO")) {
                        ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, reason, item)));
                    } else {
                        EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, reason, item));
                    }
                } else {
                    if (!DeviceUtils.isServiceRunning(context, "CallService")) {
                        ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, reason, item)));
                    } else {
                        EventBus.getDefault().post(new JCCallItemEvent(JCEvent.EventType.CALL_REMOVE, reason, item));
                    }
                }
            }

            @Override
            public void onCallItemUpdate(JCCallItem item, JCCallItem.ChangeParam changeParam) {
                XLogUtil.log_e(item != null ? "Init--onCallItemUpdate:"+"state:"+item.getState(): "");
                if (!TextUtils.isEmpty(item.getExtraParam())){
                    CallParam param = GsonHelper.getGson().fromJson(item.getExtraParam(), CallParam.class);
                    if(TextUtil.isEquals("remoteVideo",param.getType())
                            || TextUtil.isEquals("remoteKillCamera",param.getType())){
                        EventBus.getDefault().post(new JCCallItemRemoteEvent(item));
                        return;
                    }
                }
                // Drops any update whose state equals the last one forwarded, so repeated updates
                // in one state raise one CALL_UPDATE. For example, states 2, 3, 3, 3 post 2 and 3
                // only. lastCallState starts at 0 and is shared by all call items, is never reset
                // on removal, and is not updated for remote-typed items. So a first update in
                // state 0, or a new call that repeats the last call's final state, is dropped.
                if((lastCallState==item.getState())){
                    return;
                }
                lastCallState = item.getState();;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if(!DeviceUtils.isServiceRunning(context,"CallServiceO")) {
                        ContextCompat.startForegroundService(context, new Intent(context, CallServiceO.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, item)));
                    }else {
                        // Sticky like CALL_ADD, so a late subscriber gets the latest forwarded
                        // state instead of missing it.
                        EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, item));
                    }
                } else {
                    if(!DeviceUtils.isServiceRunning(context,"CallService")){
                        ContextCompat.startForegroundService(context, new Intent(context, CallService.class));
                        Observable.timer(2, TimeUnit.SECONDS)
                                .subscribe(aLong -> EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, item)));
                    }else {
                        EventBus.getDefault().postSticky(new JCCallItemEvent(JCEvent.EventType.CALL_UPDATE, item));
                    }
                }

            }

            @Override
            public void onMissedCallItem(JCCallItem item) {
            }

            @Override
            public void onDtmfReceived(JCCallItem item, int dtmf) {
            }

            @Override
            public void onMessageReceive(String messageId, String from, JCCallItem callItem) {
            }
        });
    }

    /**
     * Last call state passed on by onCallItemUpdate. The default is 0 and only that callback
     * changes it.
     */
    int lastCallState;
    /**
     * 登录
     */
    public boolean isNeedLogin(){
        // True only when the client reports state 1. This and the other state methods assume
        // initJCClientSDK has set mClient.
        return mClient.getState() == 1;
    }
    public boolean isLogined(){
        // State 3 is the one this helper treats as logged in.
        return mClient.getState() == 3;
    }
    /**
     * Builds LoginParam with its defaults. A call while the client is in state 2, which the log
     * text marks as logging in, is ignored, so repeated taps do not start a second login.
     */
    public void login(String name, String pwd){
        JCClient.LoginParam loginParam = new JCClient.LoginParam();
        XLogUtil.log_e("login"+name);
        if(mClient.getState() == 2) {
            XLogUtil.log_e("正在登陆中");
            return ;
        }
        mClient.login(name, pwd, "http:cn.router.justalkcloud.com:8080", loginParam);
    }

    public void onJoin(String id, String pwd) {

        // The audio upload, video upload and speaker switches come from saved preferences. Each
        // defaults to true when it was never stored, and all are set before join so they apply
        // from the start.
        mMediaChannel.enableUploadAudioStream(SpUtil.getBoolean("key_video_audio",true));
        mMediaChannel.enableUploadVideoStream(SpUtil.getBoolean("key_video_video",true));
        mMediaDevice.enableSpeaker(SpUtil.getBoolean("key_video_sound",true));
        mMediaChannel.setCustomRole(8192, null);
        JCMediaChannel.JoinParam joinParam = new JCMediaChannel.JoinParam();
        joinParam.password = pwd;
        joinParam.maxResolution = 1;
        joinParam.framerate = 24;
        // The conference id is used both as the channel to join and as the custom property, and
        // the password goes into the join parameters. Join results come back through the onJoin
        // callback above.
        joinParam.customProperty = id;
        mMediaChannel.join(id, joinParam);
    }
    /**
     * 登出
     */
    public void logout(){
        // Safe to call before initialisation. The result arrives through onLogout as a LOGOUT
        // event.
        if(mClient != null){
            mClient.logout();
        }
    }


    /**
     * 会议网络状态
     */
    public String  meetingNetState() {
        // Returns an empty string when there is no channel, no self participant, or a net status
        // other than 0, 1 or 2. Status 0 maps to the no-network text, and 1 or 2 to the
        // bad-network text. For example, status 2 gives video_net_bad_now.
        if(mMediaChannel != null){
            if(mMediaChannel.getSelfParticipant() == null){
                return "";
            }
            int state = mMediaChannel.getSelfParticipant().getNetStatus();
            switch (state) {
                case 0:
                    return  RemoteControllerApplication.getInstance().getResources().getString(R.string.video_no_net);

                case 1:
                case 2:
                    return   RemoteControllerApplication.getInstance().getResources().getString(R.string.video_net_bad_now);
            }
        }
        return "";
    }

    /**
     * 呼叫网络状态
     */
    public String callNetState() {
        // Reports only for an active call item in state 3, the same state callTalking treats as
        // talking. Otherwise it returns an empty string.
        if(mCall == null || mCall.getActiveCallItem() == null){
            return "";
        }
        if(mCall.getActiveCallItem().getState() != 3){
            return "";
        }
        // Uses the audio receive status. -3 maps to the no-network text, -1 and -2 to the
        // bad-network text, and any other value to an empty string.
        int netState = mCall.getActiveCallItem().getAudioNetReceiveStatus();
        switch (netState) {
            case -3:
                return  RemoteControllerApplication.getInstance().getResources().getString(R.string.video_no_net);

            case -1:
            case -2:
                return   RemoteControllerApplication.getInstance().getResources().getString(R.string.video_net_bad_now);
        }
        return "";
    }


    /**
     * 获取当前云视频通话状态
     */
    public boolean callTalking(){
        // True only when a call engine exists, it has an active item, and that item is in state 3.
        // A null mCall or no active call gives false instead of an exception.
        return !(getmCall() == null || getmCall().getActiveCallItem() == null) && getmCall().getActiveCallItem().getState() == 3;
    }
    /**
     * Starts from the SDK preset for mode 0 and overrides its limits. It sets 1280x720 video in
     * both directions, a 24 fps send rate at 800 bitrate, and adaptive ranges of 50 to 1500 for
     * video bitrate, 1 to 30 for frame rate and 20 to 75 for audio bitrate.
     */
    private JCCall.MediaConfig initCallParam(){
        JCCall.MediaConfig config = JCCall.MediaConfig.generateByMode(0);
        config.audioArsBitrateMax = 75;
        config.audioArsBitrateMin = 20;
        config.audioPacketTime = 20;
        config.videoResolutionRecvWidth = 1280;
        config.videoResolutionRecvHeight = 720;
        config.videoResolutionSendWidth = 1280;
        config.videoResolutionSendHeight = 720;
        config.videoBitrate = 800;
        config.videoSendFramerate = 24;
        config.videoArsBitrateMax = 1500;
        config.videoArsBitrateMin = 50;
        config.videoArsFramerateMax = 30;
        config.videoArsFramerateMin = 1;
        return config;
    }

}
