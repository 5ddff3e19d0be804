// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows (see JCCall for who answers).
// States: 1 pending, 3 talking, 5 cancelled, 6 ended; direction 0 incoming, 1 outgoing.
package com.juphoon.cloud;

public class JCCallItem {
    private final JCMediaDevice device;
    private final String userId;
    private final boolean video;
    private final String extraParam;
    private final int direction;
    private final String serverCallId;
    int state = 1;
    int reason;
    boolean mute;
    /** The other end's item of this call and the JCCall that holds it, when the callee is signed in here. */
    JCCallItem peer;
    JCCall owner;
    private boolean uploadVideoStreamSelf;
    boolean uploadVideoStreamOther;

    public static class ChangeParam {
    }

    JCCallItem(JCMediaDevice device, String userId, boolean video, String extraParam, int direction) {
        this.device = device;
        this.userId = userId;
        this.video = video;
        this.extraParam = extraParam;
        this.direction = direction;
        this.serverCallId = Long.toHexString(System.nanoTime());
    }

    public int getState() {
        return state;
    }

    public int getDirection() {
        return direction;
    }

    public boolean getMute() {
        return mute;
    }

    public int getReason() {
        return reason;
    }

    public boolean getVideo() {
        return video;
    }

    public String getUserId() {
        return userId;
    }

    public String getServerCallId() {
        return serverCallId;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public boolean getRemoteVideoRecord() {
        return false;
    }

    public boolean getUploadVideoStreamSelf() {
        return uploadVideoStreamSelf;
    }

    public boolean getUploadVideoStreamOther() {
        return uploadVideoStreamOther;
    }

    /** 0: no audio is received (nothing flows). */
    public int getAudioNetReceiveStatus() {
        return 0;
    }

    public JCMediaDeviceVideoCanvas startSelfVideo(int renderType) {
        uploadVideoStreamSelf = true;
        return new JCMediaDeviceVideoCanvas(device.client.context);
    }

    public void stopSelfVideo() {
        uploadVideoStreamSelf = false;
    }

    public JCMediaDeviceVideoCanvas startOtherVideo(int renderType) {
        uploadVideoStreamOther = true;
        return new JCMediaDeviceVideoCanvas(device.client.context);
    }

    public void stopOtherVideo() {
        uploadVideoStreamOther = false;
    }
}
