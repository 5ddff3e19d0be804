/*
 * Splits H.265 encoder output in Annex-B form into NAL units and regroups them for a
 * PacketCallback, with VPS added to the parameter sets. process walks the region with findNalUnit
 * and scanStartCode; VPS, SPS and PPS units are stored and reported through onNalUnit as types 32,
 * 33 and 34, units for which isAud holds are dropped, and all others are rejoined behind four-byte
 * start codes and reported through onVideoFrame. Stored sets and the has/sent flags persist
 * between calls.
 */
package com.dalsaria.castscreen.stream.encoder;

import android.media.MediaCodec;

import com.dalsaria.xlog.XLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class H265StreamParser implements VideoProcessor {
    private static final String TAG = H265StreamParser.class.getSimpleName();
    private PacketCallback callback;
    private byte[] pps;
    private byte[] sps;
    private byte[] vps;
    /**
     * Cleared when a VPS, SPS or PPS arrives and set again once the three are reported; while
     * cleared, key frames go out without the stored sets in front.
     */
    private boolean spsPpsSent = true;
    private byte[] startCode = new byte[]{0x00, 0x00, 0x00, 0x01};
    /**
     * hasSps and hasPps are cleared after the report check passes while hasVps stays set, so after
     * the first report a later SPS and PPS pair alone triggers another report with the stored VPS.
     */
    private boolean hasSps = false;
    private boolean hasPps = false;
    private boolean hasVps = false;

    public void setPacketCallback(PacketCallback cb) {
        this.callback = cb;
    }

    /**
     * Drops the callback and the stored SPS and PPS; vps and the has/sent flags keep their values.
     */
    @Override
    public void release() {
        callback = null;
        pps = null;
        sps = null;
    }

    /**
     * Position and limit are first set to the bufferInfo region, so parsing stays inside offset to
     * offset plus size and the caller's buffer keeps that changed position and limit.
     */
    public void process(ByteBuffer def, MediaCodec.BufferInfo bufferInfo, int srcId, int desId) {
        XLog.debug("EncodeTime", "analyseVideoDataonlyH265 start: " + System.currentTimeMillis());
        ((Buffer) def).position(bufferInfo.offset);
        ((Buffer) def).limit(bufferInfo.offset + bufferInfo.size);
        List<byte[]> parts = new ArrayList();
        boolean isKeyFrame = false;

        while (def.position() < bufferInfo.offset + bufferInfo.size) {
            byte[] nalUnit = this.findNalUnit(def, bufferInfo);
            // Null means no start code at the current position; the rest of the buffer is dropped,
            // though units already collected are still reported.
            if (nalUnit == null) {
                XLog.error(TAG, "annexb not match.");
                break;
            }
            // Types come from bits 1 to 6 of the first header byte: 0x40 gives (0x40 & 0x7E) >> 1
            // = 32 for VPS, 0x42 gives 33 for SPS, 0x44 gives 34 for PPS and 0x26 gives 19; isAud
            // drops units whose type is 9.
            if (isAud(nalUnit)) {
                continue;
            } else if (isPps(nalUnit)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isPps");
                this.pps = nalUnit;
                hasPps = true;
                this.spsPpsSent = false;
                continue;
            } else if (isSps(nalUnit)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isSps");
                this.sps = nalUnit;
                hasSps = true;
                this.spsPpsSent = false;
                continue;
            } else if (isVps(nalUnit)) {
                XLog.debug(TAG, "analyseVideoDataonlyH265: isSps");
                this.vps = nalUnit;
                hasVps = true;
                this.spsPpsSent = false;
                continue;
            }

            // nal_unit_type 19 and 20 (IDR) count as a key frame; set once any non-parameter
            // unit in the buffer is one.
            isKeyFrame = isKeyFrame || isIdr(nalUnit);
            parts.add(this.startCode);
            parts.add(nalUnit);
        }

        // All three sets must have been seen; with callback null the check still clears hasSps and
        // hasPps, so those sets are not reported until new copies arrive.
        if (hasSps && hasPps && hasVps) {
            if (callback != null && this.pps != null && this.sps != null && this.vps != null) {
                XLog.debug("EncodeTime", "analyseVideoDataonlyH265 sps: " + System.currentTimeMillis());
                // Reported in VPS, SPS, PPS order, each tagged with its own type number.
                this.callback.onNalUnit(this.vps, 32, srcId, desId);
                this.callback.onNalUnit(this.sps, 33, srcId, desId);
                this.callback.onNalUnit(this.pps, 34, srcId, desId);
                this.spsPpsSent = true;
            }
            hasSps = false;
            hasPps = false;
        }
        // Buffers holding only parameter sets or dropped units produce no onVideoFrame call.
        if (parts.size() != 0 && callback != null) {

            // Lengths are summed first so the array is allocated once; units of 20, 500 and 80
            // bytes give 3 × 4 + 600 = 612 bytes.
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
                XLog.debug("EncodeTime", "analyseVideoDataonlyH265 onVideo: " + System.currentTimeMillis());
                // Resend the last VPS/SPS/PPS ahead of each key frame
                if (isKeyFrame && this.pps != null && this.sps != null && this.vps != null && this.spsPpsSent) {
                    this.callback.onNalUnit(this.vps, 32, srcId, desId);
                    this.callback.onNalUnit(this.sps, 33, srcId, desId);
                    this.callback.onNalUnit(this.pps, 34, srcId, desId);
                }
                this.callback.onVideoFrame(finalBuffer, isKeyFrame, srcId, desId);
            }
        }
    }

    /**
     * Expects the position on a start code: skips the reported offset, slices from the payload,
     * walks byte by byte to the next start code or the region end, and copies that span.
     */
    private byte[] findNalUnit(ByteBuffer in, MediaCodec.BufferInfo bufferInfo) {
        ScanResult result = new ScanResult();
        this.scanStartCode(result, in, bufferInfo);
        // offset is 3 or 4 for a found code, since it counts from the current position to just
        // past the 01, so the check passes whenever a code is found.
        if (result.found && result.offset >= 3) {
            for (int i = 0; i < result.offset; ++i) {
                in.get();
            }
            // The slice shares the buffer's content from the payload to the limit set in process.
            ByteBuffer nalUnit = in.slice();
            int nalStart = in.position();
            while (in.position() < bufferInfo.offset + bufferInfo.size) {
                scanStartCode(result, in, bufferInfo);
                // Stopping at the first zero of the next code leaves that code's zeros out of the
                // unit.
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
    private void scanStartCode(ScanResult result, ByteBuffer in, MediaCodec.BufferInfo bufferInfo) {
        result.found = false;
        result.offset = 0;
        int pos;

        // Absolute reads leave the position unchanged, and pos stays below end minus 3 so pos + 2
        // is inside the region; a nonzero at pos or pos + 1 ends the scan unfound, while a zero at
        // pos + 2 steps forward one byte.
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
            int nalType = data[0] & 0x7e;
            nalType >>= 1;
            if (nalType != 33) {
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
            int nalType = data[0] & 0x7e;
            nalType >>= 1;
            if (nalType != 34) {
                return false;
            } else {
                return true;
            }
        }
    }

    private boolean isVps(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x7e;
            nalType >>= 1;
            if (nalType != 32) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Type 19 or 20 marks a key frame; a header byte of 0x28 gives (0x28 & 0x7E) >> 1 = 20.
     */
    private boolean isIdr(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x7e;
            nalType >>= 1;
            if (nalType != 19 && nalType != 20) {
                return false;
            } else {
                return true;
            }
        }
    }

    private static boolean isAud(byte[] data) {
        if (data.length < 1) {
            return false;
        } else {
            int nalType = data[0] & 0x7e;
            nalType >>= 1;
            if (nalType != 9) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Reused by findNalUnit for both scans; each scan resets both fields before searching.
     */
    class ScanResult {
        public int offset = 0;
        public boolean found = false;

        ScanResult() {
        }
    }
}
