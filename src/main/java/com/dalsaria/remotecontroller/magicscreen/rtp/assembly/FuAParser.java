/*
 * Rebuilds one H.264 NAL unit from a run of FU-A fragments. A start fragment rebuilds the unit
 * header and opens a buffer. Each following fragment appends its data, but only if its sequence
 * number is exactly one higher (mod 65536) and its timestamp is unchanged. A fragment carrying the
 * end flag sets isEnd. The caller then drains the unit with getNaluPacket. A gap, a timestamp
 * change or a fragment with both flags set discards the partial unit.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import com.dalsaria.remotecontroller.magicscreen.rtp.RtpConstant;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.utils.RtpPacketUtils;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *       FuA           +---------------+
 *                     | FU indicator  |
 *                     +---------------+
 *                     |  FU header    |
 *                     +---------------+
 *                     |               |
 *                     |  FU payload   |
 *                     |               |
 *                     +---------------+
 *
 *      FuIndicator    +---------------+
 *                      0 1 2 3 4 5 6 7
 *                     +-+-+-+-+-+-+-+-+
 *                     |F|NRI|  Type(28)- FU-A  |
 *                     +---------------+
 *                     F: 0
 *                     NRI:
 *                     00:不需要参考
 *                     01:可以参考
 *                     10:需要参考
 *                     11:优先级最高
 *
 *      FuHeader       +---------------+
 *                      0 1 2 3 4 5 6 7
 *                     +-+-+-+-+-+-+-+-+
 *                     |S|E|R| Nalu Type |
 *                     +---------------+
 *                     S: 某个片的第一个RTP包置1
 *                     E: 某个片的最后一个RTP包置1
 * </pre>
 */
public class FuAParser implements VideoNaluParser {

    private final static String TAG = FuAParser.class.getSimpleName();

    /**
     * Masks for the S bit (0x80) and the E bit (0x40) of the FU header.
     */
    private final static int FLAG_START = 1 << 7;
    private final static int FLAG_END = 1 << 6;
    /**
     * Reset at the start of each parse, so it is true only for the call that appended the end
     * fragment.
     */
    private boolean isEnd;

    /**
     * 当前的缓存
     */
    private List<VideoNaluPacket> mCurrentPackets = new ArrayList<>();
    /**
     * Sequence number of the last accepted fragment, or -1 when no unit is open; continuation
     * fragments are ignored while it is -1.
     */
    private int mLastSeq = -1;
    private long mLastTimeStamp = 0L;

    @Override
    public void parse(RtpPacket rtpPacket) {
        isEnd = false;
        if (RtpPacketUtils.getNaluType(rtpPacket) != RtpConstant.NALU_TYPE_FU_A) {
            XLog.error(TAG, "parse FU-A type error");
            return;
        }

        byte[] payload = rtpPacket.payload;
        if (payload == null) {
            XLog.error(TAG, "parse FU-A payload null");
            return;
        }
        if (payload.length < 2) {
            XLog.error(TAG, "parse FU-A payload length error");
            return;
        }
        // The byte is sign-extended, but the masks below look only at its low 8 bits, so the sign
        // does not matter.
        int fu_header = payload[1];
        int start = fu_header & FLAG_START;
        int end = fu_header & FLAG_END;
        long tempTimestamp = rtpPacket.timestamp;

        if (start == FLAG_START && end != FLAG_END) {
            //单包start 注意同时start和end标志时发错误包
            //重组NALU头 (FU indicator type) + (FU header type)
            //去除FU indicator 与 FU header 留下 payload data
            //新的数组容量为 payload.length - 1
            reset();
            mLastSeq = rtpPacket.seq;
            mLastTimeStamp = tempTimestamp;
            //添加缓存
            VideoNaluPacket videoNaluPacket = new VideoNaluPacket();
            // Takes the type from the low 5 bits of the FU header and F/NRI from the top 3 bits of
            // the indicator. Example: indicator 0x7C and header 0x85 give 0x60 | 0x05 = 0x65.
            byte naluHeadType = (byte) ((fu_header & 0x1F) | (payload[0] & 0xE0));
            // One header byte plus payload.length - 2 data bytes; a 2-byte payload yields a unit
            // holding only the header.
            byte[] naluByte = new byte[payload.length - 1];
            naluByte[0] = naluHeadType;
            System.arraycopy(payload, 2, naluByte, 1, payload.length - 2);
            videoNaluPacket.addData(naluByte);
            mCurrentPackets.add(videoNaluPacket);
            return;
        } else if (start != FLAG_START) {
            //seq连续
            if (mLastSeq >= 0 && mCurrentPackets.size() != 0) {
                // The mask wraps sequence numbers, so 65535 followed by 0 counts as contiguous. A
                // fragment from another timestamp, that is another frame, breaks the run even if
                // its number fits.
                if (((mLastSeq + 1) & 0xFFFF) == rtpPacket.seq && mLastTimeStamp == tempTimestamp) {
                    mLastSeq = rtpPacket.seq;
                    // The buffer holds at most one unit, opened by the start fragment, so index 0
                    // is the unit being built.
                    VideoNaluPacket videoNaluPacket = mCurrentPackets.get(0);
                    byte[] naluByte = new byte[payload.length - 2];
                    System.arraycopy(payload, 2, naluByte, 0, payload.length - 2);
                    videoNaluPacket.addData(naluByte);
                    // An end fragment only sets isEnd; the buffer is emptied later by
                    // getNaluPacket, not here.
                    if (end == FLAG_END) {
                        isEnd = true;
                    }
                    return;
                } else {
                    // A lost or reordered fragment drops the whole partial unit rather than pass
                    // on a corrupt one.
                    reset();
                    return;
                }
            } else {
                // With no unit open, for example after a reset or after a drain, continuation
                // fragments are ignored until the next start fragment.
                return;
            }
        }
        //start和end同时置位视为错误包,清空缓存
        reset();
    }

    private void reset() {
        mCurrentPackets.clear();
        mLastSeq = -1;
        mLastTimeStamp = 0L;
    }

    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @Override
    public List<VideoNaluPacket> getNaluPacket() {
        // Returns a copy and clears the buffer. mLastSeq is kept, but later continuations are
        // still ignored because the buffer is empty.
        List<VideoNaluPacket> list = new ArrayList<>(mCurrentPackets);
        mCurrentPackets.clear();
        return list;
    }
}
