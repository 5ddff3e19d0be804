/*
 * Builds a video encoder fed from an input Surface, sized from the configuration rounded up to
 * multiples of 16 and swapped for quarter-turn rotations. The codec is returned configured but not
 * started. On any failure the error goes to the log and to crash reporting together with the
 * configuration, and null is returned.
 */
package com.dalsaria.castscreen.mediacodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.dalsaria.castscreen.configuration.VideoConfiguration;
import com.dalsaria.xlog.XLog;
import com.umeng.umcrash.UMCrash;

public class VideoMediaCodec {
    private static final String TAG = VideoMediaCodec.class.getSimpleName();

    public static MediaCodec getVideoMediaCodec(VideoConfiguration videoConfiguration) {
        return getVideoMediaCodec(videoConfiguration, 0);
    }

    public static MediaCodec getVideoMediaCodec(VideoConfiguration videoConfiguration,int rotation) {
        int pic_W = VideoMediaCodec.getVideoSize(videoConfiguration.width);
        int pic_H = VideoMediaCodec.getVideoSize(videoConfiguration.height);
        // A rotation of 90 or 270 swaps the padded width and height so the encoder frame matches
        // the turned picture.
        if (rotation%180 == 90) {
            pic_W = VideoMediaCodec.getVideoSize(videoConfiguration.height);
            pic_H = VideoMediaCodec.getVideoSize(videoConfiguration.width);
        }
        XLog.d(TAG, "getVideoMediaCodec: size ["+pic_W+","+pic_H+"]");
        XLog.d(TAG, "getVideoMediaCodec: rotation" +rotation);
        MediaFormat mediaFormat = MediaFormat.createVideoFormat(
                videoConfiguration.mime,
                pic_W,
                pic_H
        );

        /* 设置MediaFormat参数 */
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // The bit rate is two bits per padded pixel, so 1920x1080 pads to 1920x1088 and gives
        // 4,177,920 bps.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, pic_H * pic_W * 2);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, videoConfiguration.fps);
        mediaFormat.setInteger(MediaFormat.KEY_MAX_FPS_TO_ENCODER, videoConfiguration.fps);
        // Asks for a key frame every second.
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        // The repeat interval is in microseconds and equals one frame period, so 30 fps gives
        // 33,333.
        mediaFormat.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, 1000000L /videoConfiguration.fps);

        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createEncoderByType(videoConfiguration.mime);
            mediaCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        } catch (Exception e) {
            e.printStackTrace();
            XLog.e(TAG, "getVideoMediaCodec:error:"+e);
            UMCrash.generateCustomLog(e, "getVideoMediaCodecException");
            UMCrash.generateCustomLog(videoConfiguration.toString(), "getVideoMediaCodecException");
            if (mediaCodec != null) {
                mediaCodec.stop();
                mediaCodec.release();
                mediaCodec = null;
            }
        }
        return mediaCodec;
    }

    /**
     * Rounds up to the next multiple of 16, so 1080 gives 1088 and 720 stays 720.
     */
    public static int getVideoSize(int size) {
        return (int) Math.ceil(size / 16.0) * 16;
    }
}
