// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
package com.juphoon.cloud;

public interface JCMediaDeviceCallback {
    void onCameraUpdate();

    void onAudioOutputTypeChange(int audioRouteType);

    void onRenderReceived(JCMediaDeviceVideoCanvas canvas);

    void onRenderStart(JCMediaDeviceVideoCanvas canvas);

    void onVideoError(JCMediaDeviceVideoCanvas canvas);
}
