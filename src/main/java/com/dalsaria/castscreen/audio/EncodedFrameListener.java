package com.dalsaria.castscreen.audio;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * 描述: 音频编码
 *
 */
public interface EncodedFrameListener {
    /**
     * 编码
     *
     * @param out  编码数据
     * @param info 数据信息
     */
    void onEncodedFrame(ByteBuffer out, MediaCodec.BufferInfo info);
}
