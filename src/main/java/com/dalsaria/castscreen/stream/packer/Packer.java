/*
 * Contract for turning encoded video and audio buffers into typed packets delivered through
 * OnPacketListener, with start and stop bracketing its use.
 */
package com.dalsaria.castscreen.stream.packer;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 解析h264/5数据包
 */
public interface Packer {
    interface OnPacketListener {
        /**
         * @param data 数据
         * @param type 数据类型
         * @param timeSed 视频帧时间戳
         */
        void onPacket(byte[] data, int type, int timeSed, int flag);
    }

    void setPacketListener(OnPacketListener listener);

    void onVideoData(ByteBuffer bb, MediaCodec.BufferInfo vebi, int timestamp, int flag);

    void onAudioData(ByteBuffer bb, MediaCodec.BufferInfo aebi);

    void start();

    void stop();
}
