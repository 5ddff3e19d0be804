// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
// States: 0 idle, 1 joining, 2 joined. The channel holds only this device's participant.
package com.juphoon.cloud;

import java.util.ArrayList;
import java.util.List;

public class JCMediaChannel {
    private final JCClient client;
    private final JCMediaChannelCallback callback;
    private final List<JCMediaChannelParticipant> participants = new ArrayList<>();
    private int state;
    private String channelId;
    private boolean uploadLocalAudio = true;
    private boolean uploadLocalVideo = true;
    private JCMediaChannelParticipant self;

    public static class JoinParam {
        public String password;
        public int maxResolution;
        public int framerate;
        public String customProperty;
    }

    public static class PropChangeParam {
    }

    private JCMediaChannel(JCClient client, JCMediaChannelCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCMediaChannel create(JCClient client, JCMediaDevice device, JCMediaChannelCallback callback) {
        return new JCMediaChannel(client, callback);
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        callback.onMediaChannelStateChange(newState, old);
    }

    public boolean join(String channelId, JoinParam joinParam) {
        if (client.getState() != 3 || state != 0) {
            return false;
        }
        this.channelId = channelId;
        setState(1);
        client.handler.post(() -> {
            self = new JCMediaChannelParticipant(client, true);
            self.audio = uploadLocalAudio;
            self.video = uploadLocalVideo;
            participants.add(self);
            setState(2);
            callback.onJoin(true, 0, channelId);
        });
        return true;
    }

    public boolean leave() {
        if (state == 0) {
            return false;
        }
        participants.clear();
        self = null;
        setState(0);
        callback.onLeave(0, channelId);
        return true;
    }

    /** Ends the channel for everyone (here: only this device). */
    public boolean stop() {
        if (state == 0) {
            return false;
        }
        participants.clear();
        self = null;
        setState(0);
        callback.onStop(true, 0);
        return true;
    }

    public boolean enableUploadAudioStream(boolean enable) {
        uploadLocalAudio = enable;
        if (self != null) {
            self.audio = enable;
            callback.onParticipantUpdate(self, new JCMediaChannelParticipant.ChangeParam());
        }
        return true;
    }

    public boolean enableUploadVideoStream(boolean enable) {
        uploadLocalVideo = enable;
        if (self != null) {
            self.video = enable;
            callback.onParticipantUpdate(self, new JCMediaChannelParticipant.ChangeParam());
        }
        return true;
    }

    public boolean getUploadLocalAudio() {
        return uploadLocalAudio;
    }

    public boolean getUploadLocalVideo() {
        return uploadLocalVideo;
    }

    /** Roles only matter to other participants, and there are none. */
    public boolean setCustomRole(int customRole, JCMediaChannelParticipant participant) {
        return state == 2;
    }

    public JCMediaChannelParticipant getSelfParticipant() {
        return self;
    }

    public List<JCMediaChannelParticipant> getParticipants() {
        return participants;
    }

    /** Nobody shares a screen here. */
    public String getScreenUserId() {
        return null;
    }

    public JCMediaDeviceVideoCanvas startScreenShareVideo(int renderType, int pictureSize) {
        return null;
    }
}
