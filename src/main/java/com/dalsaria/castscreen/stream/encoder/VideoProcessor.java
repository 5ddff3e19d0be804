/*
 * Common contract of the stream parsers: set a PacketCallback, feed encoder output buffers to
 * process, then release.
 */
package com.dalsaria.castscreen.stream.encoder;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface VideoProcessor {
    void setPacketCallback(PacketCallback packetCallback);

    void process(ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int srcId, int desId);

    void release();
}
