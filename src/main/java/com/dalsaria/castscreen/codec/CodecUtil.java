/*
 * Probes the device's MediaCodecList for H.265 support by codec name. Each method walks the codecs
 * in list order and stops at the first whose lowercased name contains "hevc" and whose encoder
 * flag matches. No state is kept, so every call scans the list again.
 */
package com.dalsaria.castscreen.codec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Range;

import com.dalsaria.xlog.XLog;

public class CodecUtil {

    private static final String TAG = CodecUtil.class.getSimpleName();

    /**
     * 获取系统中是否存在h265解码器
     */
    public static boolean hasHevcDecoder() {
        // A codec counts by its name alone; its declared MIME types are never inspected, so only
        // codecs named with "hevc" are found.
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName().toLowerCase();
            if (!codecInfo.isEncoder()) {
                if (name.contains("hevc")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 获取系统是否存在h265编码器
     */
    public static boolean hasHevcEncoder() {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String name = codecInfo.getName();
            if (name != null) {
                name = name.toLowerCase();
                // Only encoders are considered; the first match ends the scan with true, and false
                // means no encoder name contains "hevc".
                if (codecInfo.isEncoder()) {
                    if (name.contains("hevc")) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 获取h265的编码器最大的支持大小
     */
    public static int[] getH265EncoderMaxSize() {
        // Slot 0 holds the maximum width and slot 1 the maximum height; both stay 0 when no
        // HEVC-named encoder is found.
        int maxWidth[] = new int[2];
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            // Any exception inside the body ends the whole scan instead of moving to the next
            // codec, and the method then returns whatever the slots hold, which is {0, 0} if the
            // failure came before they were filled.
            try {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                String name = codecInfo.getName();
                if (name != null) {
                    name = name.toLowerCase();
                    if (codecInfo.isEncoder()) {
                        if (name.contains("hevc")) {
                            MediaCodecInfo.VideoCapabilities videoCapabilities = codecInfo.getCapabilitiesForType(MediaFormat.MIMETYPE_VIDEO_HEVC).getVideoCapabilities();
                            Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                            Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
                            // The two values are the separate upper bounds of the width and height
                            // ranges; for example ranges [64, 4096] and [64, 2304] give {4096,
                            // 2304}.
                            maxWidth[0] = supportedWidths.getUpper();
                            maxWidth[1] = supportedHeights.getUpper();
                            XLog.debug(TAG, "isH265EncoderSupportSize:supportedHeights:" + supportedHeights);
                            XLog.debug(TAG, "isH265EncoderSupportSize:supportedWidths:" + supportedWidths);
                            // The first HEVC-named encoder decides the result; later encoders are
                            // not consulted.
                            return maxWidth;
                        }
                    }
                }
            } catch (Exception e) {
                break;
            }
        }
        return maxWidth;
    }

}
