/*
 * Contract for an encoder fed codec buffers, with or without source and destination ids, that
 * reports packets with a sync flag through OutputCallback.
 */
package com.dalsaria.castscreen.stream.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface Encoder {
    void setOutputCallback(OutputCallback callback);

    void encode(ByteBuffer buf, MediaCodec.BufferInfo bufferInfo);

    void encodeFrame(ByteBuffer buf, MediaCodec.BufferInfo bufferInfo, int srcId, int desId);

    void start();

    void release();

    interface OutputCallback {
        void onPacket(byte[] data, int syncFlag, int srcId, int desId);
    }
}
