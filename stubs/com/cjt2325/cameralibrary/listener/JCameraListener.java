// Stand-in for CJT2325 CameraView (com.cjt2325.cameralibrary, not served by any registry), written from
// this program's callers: a camera preview with one button (tap: photo, hold: video, as setFeatures
// allows) and a back button, through android.hardware.Camera and MediaRecorder.
package com.cjt2325.cameralibrary.listener;

import android.graphics.Bitmap;

public interface JCameraListener {
    void captureSuccess(Bitmap bitmap);

    void recordSuccess(String url, long firstFrame);

    void quit();
}
