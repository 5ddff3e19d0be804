/*
 * Contract for splitting encoded video buffers into NAL units and reporting them to an
 * AnnexbNaluListener.
 */
package com.dalsaria.castscreen.stream.packer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

public interface AnnexbHelper {
    void analyseVideoDataonly(ByteBuffer videoBuffer, MediaCodec.BufferInfo info, int timestamp, int size);

    void setAnnexbNaluListener(AnnexbNaluListener listener);

    void stop();
}
