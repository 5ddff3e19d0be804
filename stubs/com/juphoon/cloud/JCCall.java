// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows. A call to a user signed in within
// this process rings that user's JCCall, whose answer() connects both ends; other calls ring unanswered.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCCall {
    private final JCClient client;
    private final JCMediaDevice device;
    private final JCCallCallback callback;
    private final List<JCCallItem> callItems = new ArrayList<>();
    private final MediaConfig mediaConfig = MediaConfig.generateByMode(0);

    public static class CallParam {
        final String extraParam;
        final String ticket;

        public CallParam(String extraParam, String ticket) {
            this.extraParam = extraParam;
            this.ticket = ticket;
        }
    }

    public static class MediaConfig {
        public int audioArsBitrateMax;
        public int audioArsBitrateMin;
        public int audioPacketTime;
        public int videoResolutionRecvWidth;
        public int videoResolutionRecvHeight;
        public int videoResolutionSendWidth;
        public int videoResolutionSendHeight;
        public int videoBitrate;
        public int videoSendFramerate;
        public int videoArsBitrateMax;
        public int videoArsBitrateMin;
        public int videoArsFramerateMax;
        public int videoArsFramerateMin;

        /** Every mode starts from 640x360 at 24 fps. */
        public static MediaConfig generateByMode(int mode) {
            MediaConfig config = new MediaConfig();
            config.videoResolutionRecvWidth = config.videoResolutionSendWidth = 640;
            config.videoResolutionRecvHeight = config.videoResolutionSendHeight = 360;
            config.videoSendFramerate = config.videoArsFramerateMax = 24;
            config.videoArsFramerateMin = 10;
            config.videoBitrate = config.videoArsBitrateMax = 800;
            config.videoArsBitrateMin = 100;
            config.audioArsBitrateMax = 40;
            config.audioArsBitrateMin = 16;
            config.audioPacketTime = 20;
            return config;
        }
    }

    private JCCall(JCClient client, JCMediaDevice device, JCCallCallback callback) {
        this.client = client;
        this.device = device;
        this.callback = callback;
    }

    public static JCCall create(JCClient client, JCMediaDevice device, JCCallCallback callback) {
        client.call = new JCCall(client, device, callback);
        return client.call;
    }

    /** Rings the other party, who answers only when signed in within this process; needs a signed-in client. */
    public boolean call(String userId, boolean video, CallParam callParam) {
        if (client.getState() != 3 || userId == null) {
            return false;
        }
        JCCallItem item = new JCCallItem(device, userId, video, callParam == null ? null : callParam.extraParam, 1);
        item.owner = this;
        callItems.add(item);
        callback.onCallItemAdd(item);
        JCClient callee = JCClient.signedIn.get(userId);
        if (callee != null && callee != client && callee.call != null) {
            JCCallItem incoming = new JCCallItem(callee.call.device, client.userId, video, item.getExtraParam(), 0);
            incoming.owner = callee.call;
            incoming.peer = item;
            item.peer = incoming;
            callee.call.callItems.add(incoming);
            callee.call.callback.onCallItemAdd(incoming);
        }
        return true;
    }

    /** Answers a ringing incoming call: both ends go to talking, with video both ways when asked. */
    public boolean answer(JCCallItem item, boolean video) {
        if (item == null || item.getDirection() != 0 || item.state != 1 || item.peer == null) {
            return false;
        }
        for (JCCallItem end : new JCCallItem[]{item, item.peer}) {
            end.state = 3;
            end.uploadVideoStreamOther = video && item.getVideo();
            end.owner.callback.onCallItemUpdate(end, new JCCallItem.ChangeParam());
        }
        return true;
    }

    /** Ends a call; the other end, when signed in here, ends too. */
    public boolean term(JCCallItem item, int reason, String description) {
        if (item == null || !callItems.remove(item)) {
            return false;
        }
        item.state = item.state == 3 ? 6 : 5;
        item.reason = reason;
        callback.onCallItemRemove(item, reason, description);
        JCCallItem peer = item.peer;
        if (peer != null && peer.owner.callItems.remove(peer)) {
            peer.state = peer.state == 3 ? 6 : 5;
            peer.reason = reason;
            peer.owner.callback.onCallItemRemove(peer, reason, description);
        }
        return true;
    }

    public boolean mute(JCCallItem item) {
        if (item == null || !callItems.contains(item)) {
            return false;
        }
        item.mute = !item.mute;
        callback.onCallItemUpdate(item, new JCCallItem.ChangeParam());
        return true;
    }

    /** Nothing is recorded: no media flows. */
    public boolean videoRecord(JCCallItem item, boolean start, boolean remote, int width, int height, String path, boolean video) {
        return false;
    }

    public JCCallItem getActiveCallItem() {
        return callItems.isEmpty() ? null : callItems.get(callItems.size() - 1);
    }

    public List<JCCallItem> getCallItems() {
        return callItems;
    }

    public MediaConfig getMediaConfig() {
        return mediaConfig;
    }
}
