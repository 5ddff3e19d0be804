/*
 * Builds surface-input video encoders from a VideoConfig, plus a helper that aligns sizes to
 * 16-pixel macroblocks. VideoEncoder repeats the same alignment and 90/270 degree swap for the
 * size it reports, so the two must stay in step.
 */
package com.dalsaria.castscreen.factory;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.xlog.XLog;
import com.umeng.umcrash.UMCrash;

public class VideoEncoderFactory {

    private static final String TAG = VideoEncoderFactory.class.getSimpleName();
    // Rounds up to the next multiple of 16.
    public static int alignToMacroblock(int size) {
        // E.g. 1080 / 16.0 = 67.5, the ceiling is 68, and 68 * 16 = 1088; exact multiples such as
        // 1920 stay the same.
        return (int) Math.ceil(size /  16.0) *  16;
    }

    public static MediaCodec getVideoMediaCodec(VideoConfig videoConfig) {
        return getVideoMediaCodec(videoConfig, 0);
    }

    /**
     * Width and height swap for 90 and 270 degrees, so a 1080x1920 config at 90 gives a 1920x1088
     * encoder.
     */
    public static MediaCodec getVideoMediaCodec(VideoConfig videoConfig, int rotation) {

        int width = alignToMacroblock(videoConfig.width);
        int height = alignToMacroblock(videoConfig.height);

        if (rotation % 180 == 90) {
            width=alignToMacroblock(videoConfig.height);
            height=alignToMacroblock(videoConfig.width);
        }
        XLog.debug(TAG, "getVideoMediaCodec: size ["+width+","+height+"]");
        XLog.debug(TAG, "getVideoMediaCodec: rotation"+rotation);
        MediaFormat format = MediaFormat.createVideoFormat(videoConfig.mimeType,
                width,
                height);
        // COLOR_FormatSurface makes the codec take frames from an input surface instead of byte
        // buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // Two bits per aligned pixel per second, with no fps factor: 1920x1088 gives 4,177,920
        // bps.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 2);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, videoConfig.fps);
        format.setInteger("max-fps-to-encoder", videoConfig.fps);
        // Requests a key frame every second.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // In microseconds: at 30 fps, 1000000 / 30 = 33333, so a still screen keeps producing
        // frames. An fps of 0 throws ArithmeticException here.
        format.setLong("repeat-previous-frame-after", 1000000 / videoConfig.fps);
        MediaCodec videoCodec = null;

        try {
            videoCodec = MediaCodec.createEncoderByType(videoConfig.mimeType);
            videoCodec.configure(format, null, null,
                    MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.error(TAG, "getVideoMediaCodec:error:" + e);
            UMCrash.generateCustomLog(e, "getVideoMediaCodecException");
            UMCrash.generateCustomLog(videoConfig.toString(), "getVideoMediaCodecException");
            if (videoCodec != null) {
                videoCodec.stop();
                videoCodec.release();
                videoCodec = null;
            }
        }

        return videoCodec;
    }



}
