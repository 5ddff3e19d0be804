/*
 * Queries the platform MediaCodecList for HEVC codecs, spotted by a codec name containing "hevc"
 * rather than by MIME type. Two methods answer whether such a decoder or encoder exists. The other
 * two return {maxWidth, maxHeight} from the video/hevc capabilities of the first matching codec,
 * or {0, 0} when none matches.
 */
package com.dalsaria.castscreen.utils;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.util.Range;

import com.dalsaria.xlog.XLog;

public class MediaUtils {
    private static final String TAG = MediaUtils.class.getSimpleName();

    /**
     * Returns true at the first non-encoder whose lowercased name contains "hevc"; the codec's
     * supported types are not checked.
     */
    public static boolean isH265DecoderSupport() {
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            // Lowercasing makes the match case-insensitive, so a name spelled with "HEVC" also
            // counts.
            String name = codecInfo.getName().toLowerCase();
            if (codecInfo.isEncoder()) {
                continue;
            }
            if (!name.contains("hevc")) {
                continue;
            }
            return true;

        }
        return false;
    }

    public static int[] isH265DecoderSupportSize() {
        // Index 0 holds width and index 1 holds height; both stay 0 if no HEVC decoder is found.
        int[] maxSupportedSize = new int[]{0, 0};
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            try {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                String name = codecInfo.getName().toLowerCase();
                if (codecInfo.isEncoder()) {
                    continue;
                }
                if (!name.contains("hevc")) {
                    continue;
                }
                // getCapabilitiesForType throws IllegalArgumentException when the codec does not
                // list video/hevc, and the catch below absorbs it.
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/hevc");
                MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
                // Only the upper bounds are kept, taken from the first matching codec alone; a
                // width range of [64, 4096] yields 4096.
                maxSupportedSize[0] = supportedWidths.getUpper();
                maxSupportedSize[1] = supportedHeights.getUpper();
                XLog.debug(TAG, "isH265EncoderSupportSize:supportedHeights:" + supportedHeights);
                XLog.debug(TAG, "isH265EncoderSupportSize:supportedWidths:" + supportedWidths);
                return maxSupportedSize;

            } catch (Exception e) {
            }
            // Reached only after an exception, since every other path continues or returns, so any
            // exception, even from a non-matching codec, ends the scan and returns what is stored,
            // normally {0, 0}.
            break;

        }
        return maxSupportedSize;
    }

    /**
     * Unlike the decoder check, a codec with a null name is skipped instead of being lowercased.
     */
    public static boolean isH265EncoderSupport() {

        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            String canonicalName = codecInfo.getName();
            if (canonicalName == null) {
                continue;
            }
            String name = canonicalName.toLowerCase();
            if (!codecInfo.isEncoder()) {
                continue;
            }
            if (!name.contains("hevc")) {
                continue;
            }
            return true;
        }
        return false;
    }

    public static int[] isH265EncoderSupportSize() {
        int[] maxSupportedSize = new int[]{0, 0};
        int numCodecs = MediaCodecList.getCodecCount();
        for (int i = 0; i < numCodecs; i++) {
            try {
                MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
                String canonicalName = codecInfo.getName();
                if (canonicalName == null) {
                    continue;
                }
                String name = canonicalName.toLowerCase();
                // Mirrors the decoder size lookup but keeps only encoders and skips codecs with a
                // null name.
                if (!codecInfo.isEncoder()) {
                    continue;
                }
                if (!name.contains("hevc")) {
                    continue;
                }

                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType("video/hevc");
                MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                Range<Integer> supportedHeights = videoCapabilities.getSupportedHeights();
                Range<Integer> supportedWidths = videoCapabilities.getSupportedWidths();
                maxSupportedSize[0] = supportedWidths.getUpper();
                maxSupportedSize[1] = supportedHeights.getUpper();
                XLog.debug(TAG, "isH265EncoderSupportSize:supportedHeights:" + supportedHeights);
                XLog.debug(TAG, "isH265EncoderSupportSize:supportedWidths:" + supportedWidths);
                return maxSupportedSize;
            } catch (Exception e) {
            }

            // As in the decoder lookup, only an exception reaches this break and ends the scan.
            break;

        }
        return maxSupportedSize;
    }
}
