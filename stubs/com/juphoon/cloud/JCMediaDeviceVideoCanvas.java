// Plain stand-in for the Juphoon Cloud SDK (com.juphoon.cloud; a commercial calling/sign-in service, not
// rebuilt): written from this program's callers. It signs in at once and reports call and channel
// states through the callbacks the program registers; no media flows and no other party ever answers.
package com.juphoon.cloud;

import android.content.Context;
import android.view.SurfaceView;

public class JCMediaDeviceVideoCanvas {
    private final SurfaceView videoView;

    JCMediaDeviceVideoCanvas(Context context) {
        videoView = new SurfaceView(context);
    }

    public SurfaceView getVideoView() {
        return videoView;
    }

    /** No video frame ever arrives, so there is nothing to save. */
    public boolean snapshot(int width, int height, String path) {
        return false;
    }
}
