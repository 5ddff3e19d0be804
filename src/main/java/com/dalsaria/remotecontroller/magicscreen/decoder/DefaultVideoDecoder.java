package com.dalsaria.remotecontroller.magicscreen.decoder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;
import com.dalsaria.xlog.XLog;

import java.nio.ByteBuffer;

/**
 * MediaCodec decoder for the H.264 (or H.265) stream that renders to the play info's surface.
 */
public class DefaultVideoDecoder implements VideoDecoder {
    private static final String TAG = DefaultVideoDecoder.class.getSimpleName();
    private static final long TIMEOUT_US = 10000;
    private PlayInfo playInfo;
    private MediaCodec codec;
    private final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    private long presentationTimeUs;

    @Override
    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    public synchronized boolean start() {
        release();
        String mime = playInfo.isH265() ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(mime, playInfo.getVideoWidth(), playInfo.getVideoHeight());
            format.setInteger(MediaFormat.KEY_FRAME_RATE, playInfo.getFrameRate());
            codec = MediaCodec.createDecoderByType(mime);
            codec.configure(format, playInfo.getSurface(), null, 0);
            codec.start();
            return true;
        } catch (Exception e) {
            XLog.error(TAG, "start: " + e);
            release();
            return false;
        }
    }

    @Override
    public synchronized void decode(VideoFrame frame) {
        if (codec == null) {
            return;
        }
        byte[] data = frame.getData();
        int index = codec.dequeueInputBuffer(TIMEOUT_US);
        if (index >= 0) {
            ByteBuffer input = codec.getInputBuffer(index);
            input.clear();
            input.put(data);
            presentationTimeUs += 1000000L / Math.max(1, playInfo.getFrameRate());
            codec.queueInputBuffer(index, 0, data.length, presentationTimeUs, 0);
        }
        int output = codec.dequeueOutputBuffer(bufferInfo, 0);
        while (output >= 0) {
            codec.releaseOutputBuffer(output, true);
            output = codec.dequeueOutputBuffer(bufferInfo, 0);
        }
    }

    @Override
    public synchronized void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                XLog.error(TAG, "release: " + e);
            }
            codec.release();
            codec = null;
        }
    }
}
