/*
 * Splits H.264 encoder output in Annex-B form into NAL units and regroups them for a
 * PacketCallback. process walks the buffer region with findNalUnit, which uses scanStartCode to
 * find each start code and the end of each unit. SPS and PPS units are stored and reported through
 * onNalUnit, access unit delimiters are dropped, and every other unit is rejoined behind a
 * four-byte start code and reported as one frame through onVideoFrame. Stored sets and the
 * has/sent flags persist across calls, so a buffer's output depends on earlier buffers.
 */
package com.dalsaria.castscreen.stream.encoder;

import android.media.MediaCodec;

import com.dalsaria.xlog.XLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class H264StreamParser implements VideoProcessor {

    private static final String TAG = H264StreamParser.class.getSimpleName();

    private PacketCallback callback;
    private byte[] sps;
    private byte[] pps;

    /**
     * False from the arrival of a new SPS or PPS until a pair is reported; while false, key frames
     * go out without the stored sets in front.
     */
    private boolean spsPpsSent = true;

    public void setPacketCallback(PacketCallback cb) {
        callback = cb;
    }

    @Override
    public void release() {
        callback = null;
        pps = null;
        sps = null;
    }

    /**
     * Put before each kept unit whatever start code length the input used, since findNalUnit
     * strips the original codes.
     */
    private byte[] startCode = new byte[]{0x00, 0x00, 0x00, 0x01};

    /**
     * Cleared together only after both are set; they survive between calls, so an SPS in one
     * buffer and a PPS in a later one still trigger a report.
     */
    private boolean hasSps = false;
    private boolean hasPps = false;


    /**
     * Position and limit are first set to the bufferInfo region, so parsing stays inside offset to
     * offset plus size, and the caller's buffer keeps that changed position and limit afterwards.
     */
    public void process(ByteBuffer def, MediaCodec.BufferInfo bufferInfo, int srcId, int desId) {
        XLog.debug("EncodeTime", "analyseVideoDataonlyH264 start: " + System.currentTimeMillis());
        ((Buffer) def).position(bufferInfo.offset);
        ((Buffer) def).limit(bufferInfo.offset + bufferInfo.size);
        List<byte[]> parts = new ArrayList();
        boolean isKeyFrame = false;

        while (def.position() < bufferInfo.offset + bufferInfo.size) {
            byte[] nalUnit = this.findNalUnit(def, bufferInfo);
            // Null means the bytes at the current position do not begin with a start code, for
            // example leading data before the first 00 00 01; the rest of the buffer is dropped,
            // though units found so far are still reported.
            if (nalUnit == null) {
                XLog.error(TAG, "annexb not match.");
                break;
            }
            // Types come from the low five bits of the header byte: 0x67 & 0x1F = 7 is an SPS,
            // 0x68 gives 8 for a PPS, 0x09 gives 9 for a delimiter and 0x65 gives 5 for an IDR
            // slice.
            if (isAud(nalUnit)) {
                continue;
            } else if (isPps(nalUnit)) {
                XLog.debug(TAG, "analyseVideoDataonlyH264: isPps");
                this.pps = nalUnit;
                hasPps = true;
                this.spsPpsSent = false;
                continue;
            } else if (isSps(nalUnit)) {
                XLog.debug(TAG, "analyseVideoDataonlyH264: isSps");
                this.sps = nalUnit;
                hasSps = true;
                this.spsPpsSent = false;
                continue;
            }

            // Set once any non-parameter unit in the buffer is an IDR slice.
            isKeyFrame = isKeyFrame || isIdr(nalUnit);
            parts.add(this.startCode);
            parts.add(nalUnit);
        }

        // With callback null the flags are still cleared, so the pair is not reported later unless
        // new copies arrive.
        if (hasSps && hasPps) {
            if (callback != null && this.pps != null && this.sps != null) {
                XLog.debug("EncodeTime", "analyseVideoDataonlyH264 sps: " + System.currentTimeMillis());
                // 7 and 8 are the H.264 NAL types of the units being passed.
                this.callback.onNalUnit(this.sps, 7, srcId, desId);
                this.callback.onNalUnit(this.pps, 8, srcId, desId);
                this.spsPpsSent = true;
            }
            hasSps = false;
            hasPps = false;
        }
        // No frame is reported when the buffer held only parameter sets or delimiters.
        if (parts.size() != 0 && callback != null) {

            // Two passes: total the part lengths, then copy each part in order; two slices of 1200
            // and 300 bytes give 4 + 1200 + 4 + 300 = 1508 bytes.
            int finalBufferLength = 0;
            byte[] finalBuffer;
            for (int i = 0; i < parts.size(); i++) {
                finalBufferLength += parts.get(i).length;
            }
            finalBuffer = new byte[finalBufferLength];
            int offset = 0;
            for (int i = 0; i < parts.size(); i++) {
                System.arraycopy(parts.get(i), 0, finalBuffer, offset, parts.get(i).length);
                offset += parts.get(i).length;
            }

            if (this.callback != null) {
                XLog.debug("EncodeTime", "analyseVideoDataonlyH264 onVideo: " + System.currentTimeMillis());
                // Resend the last SPS/PPS ahead of each key frame
                if (isKeyFrame && this.pps != null && this.sps != null && this.spsPpsSent) {
                    this.callback.onNalUnit(this.sps, 7, srcId, desId);
                    this.callback.onNalUnit(this.pps, 8, srcId, desId);
                }
                this.callback.onVideoFrame(finalBuffer, isKeyFrame, srcId, desId);
            }
        }
    }

    /**
     * Expects the position on a start code: skips the offset bytes scanStartCode reports, slices
     * from the first payload byte, advances one byte at a time until the next start code or the
     * region end, then copies that many bytes from the slice.
     */
    private byte[] findNalUnit(ByteBuffer in, MediaCodec.BufferInfo bufferInfo) {
        H264StreamParser.ScanResult result = new H264StreamParser.ScanResult();
        this.scanStartCode(result, in, bufferInfo);
        // offset is 3 for 00 00 01 and 4 for 00 00 00 01; for a four-byte code at p the scan
        // matches at p + 1 and gives p + 1 + 3 - p = 4, so any found code passes.
        if (result.found && result.offset >= 3) {
            for (int i = 0; i < result.offset; ++i) {
                in.get();
            }
            // The slice starts at the payload and runs to the limit set in process; only nalLength
            // bytes are copied from it.
            ByteBuffer nalUnit = in.slice();
            int nalStart = in.position();
            while (in.position() < bufferInfo.offset + bufferInfo.size) {
                scanStartCode(result, in, bufferInfo);
                // The scan stops at the first zero of the next start code, so the leading zero of
                // a four-byte code is not included in the unit.
                if (result.found) {
                    break;
                }
                in.get();
            }
            int nalLength = in.position() - nalStart;
            byte[] bytes = new byte[nalLength];
            nalUnit.get(bytes);
            return bytes;
        } else {
            return null;
        }
    }

    // Checks for an Annex-B start code (leading zeros then 0x01) at the current position
    private void scanStartCode(H264StreamParser.ScanResult result, ByteBuffer in, MediaCodec.BufferInfo bufferInfo) {
        result.found = false;
        result.offset = 0;
        int pos;

        // Reads with absolute get, so the position does not move, and pos stays below end minus 3
        // so the read at pos + 2 stays inside the region. A nonzero byte at pos or pos + 1 ends
        // the scan unfound, while a zero at pos + 2 moves on one byte, which is how 00 00 00 01 is
        // matched at its second zero.
        for (pos = in.position(); pos < bufferInfo.offset + bufferInfo.size - 3; ++pos) {
            if (in.get(pos) != 0) {
                break;
            } else {
                if (in.get(pos + 1) != 0) {
                    break;
                }

                if (in.get(pos + 2) == 1) {
                    result.found = true;
                    result.offset = pos + 3 - in.position();
                    break;
                }
            }
        }
    }

    private boolean isSps(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x1F;
            if (nalType != 7) {
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean isPps(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x1F;
            if (nalType != 8) {
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean isIdr(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x1F;
            if (nalType != 5) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * All four checks return false for an empty unit, which then counts as slice data.
     */
    private static boolean isAud(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x1F;
            if (nalType != 9) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reused by findNalUnit for both scans; scanStartCode resets both fields on each call, so a
     * stale found never carries over.
     */
    class ScanResult {
        public int offset = 0;
        public boolean found = false;

        ScanResult() {
        }
    }
}
