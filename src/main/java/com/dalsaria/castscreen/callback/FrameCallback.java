/*
 * Callback that receives one frame buffer with its MediaCodec buffer info, a source id and a
 * device id.
 */
package com.dalsaria.castscreen.callback;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface FrameCallback {
    void onFrame(ByteBuffer frame, MediaCodec.BufferInfo bufferInfo, int srcId, int deviceId);
}
