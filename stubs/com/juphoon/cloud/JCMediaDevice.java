// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
// Audio route types: 0 receiver, 1 speaker.
package com.juphoon.cloud;

public class JCMediaDevice {
    final JCClient client;
    private final JCMediaDeviceCallback callback;
    private boolean speakerOn;
    private int videoAngle;

    private JCMediaDevice(JCClient client, JCMediaDeviceCallback callback) {
        this.client = client;
        this.callback = callback;
    }

    public static JCMediaDevice create(JCClient client, JCMediaDeviceCallback callback) {
        return new JCMediaDevice(client, callback);
    }

    public boolean enableSpeaker(boolean enable) {
        if (speakerOn != enable) {
            speakerOn = enable;
            callback.onAudioOutputTypeChange(getAudioRouteType());
        }
        return true;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public int getAudioRouteType() {
        return speakerOn ? 1 : 0;
    }

    public void setVideoAngle(int videoAngle) {
        this.videoAngle = videoAngle;
    }

    public boolean switchCamera() {
        callback.onCameraUpdate();
        return true;
    }
}
