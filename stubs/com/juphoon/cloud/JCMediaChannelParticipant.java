// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
// Net status: 3 good (the only participant is this device).
package com.juphoon.cloud;

public class JCMediaChannelParticipant {
    private final JCClient client;
    private final boolean self;
    boolean audio;
    boolean video;

    public static class ChangeParam {
    }

    JCMediaChannelParticipant(JCClient client, boolean self) {
        this.client = client;
        this.self = self;
    }

    public String getUserId() {
        return client.userId;
    }

    public String getDisplayName() {
        return client.displayName != null ? client.displayName : client.userId;
    }

    public boolean isSelf() {
        return self;
    }

    public boolean isAudio() {
        return audio;
    }

    public boolean isVideo() {
        return video;
    }

    public int getNetStatus() {
        return 3;
    }

    public JCMediaDeviceVideoCanvas startVideo(int renderType, int pictureSize) {
        return new JCMediaDeviceVideoCanvas(client.context);
    }

    public void stopVideo() {
    }
}
