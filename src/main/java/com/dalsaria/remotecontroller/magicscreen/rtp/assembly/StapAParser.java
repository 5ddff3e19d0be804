/*
 * Splits one STAP-A payload into the NAL units packed inside it. Each unit is preceded by a 2-byte
 * size. Every parse replaces the previous result, and getNaluPacket drains it.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import android.util.Log;

import com.dalsaria.remotecontroller.magicscreen.rtp.RtpConstant;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.utils.BytesUtils;
import com.dalsaria.remotecontroller.magicscreen.utils.RtpPacketUtils;

import java.util.ArrayList;
import java.util.List;

//single-time aggregation packet
public class StapAParser implements VideoNaluParser {

    private final static String TAG = StapAParser.class.getSimpleName();

    private List<VideoNaluPacket> mCurrentPackets = new ArrayList<>();

    @Override
    public void parse(RtpPacket rtpPacket) {
        // Cleared before validation, so a rejected packet leaves no result and isEnd reports
        // false.
        mCurrentPackets.clear();
        if (RtpPacketUtils.getNaluType(rtpPacket) != RtpConstant.NALU_TYPE_STAP_A) {
            Log.e(TAG, "parse STAP-A type error");
            return;
        }
        byte[] payload = rtpPacket.payload;
        if (payload == null) {
            return;
        }

        // Index 1 skips the one-byte STAP-A header.
        int index = 1;
        while (index < payload.length) {
            // Stops when fewer than 2 bytes remain for a size field.
            if (index + 2 > payload.length) {
                break;
            }
            // The size is a signed Java short, so values over 32767 come out negative and are
            // rejected below.
            short naluLength = BytesUtils.bytesToShort(payload, index);
            if (naluLength == 0) {
                break;
            }
            // The unit must fit in the bytes after its size field. Example: in a 10-byte payload
            // with sizes 3 and 2, the first size is read at index 1, its data spans 3 to 5, the
            // second size is read at 6, and its data spans 8 to 9. Index then reaches 10 and the
            // loop ends.
            if (naluLength < 0 || naluLength > payload.length - index - 2) {
                Log.e(TAG, "parse STAP-A nalu length error");
                break;
            }

            // Units are added in payload order; any found before a bad size stay in the result.
            VideoNaluPacket videoNaluPacket = new VideoNaluPacket();
            mCurrentPackets.add(videoNaluPacket);
            index += 2;
            byte[] naluData = new byte[naluLength];
            System.arraycopy(payload, index, naluData, 0, naluLength);
            index += naluLength;
            videoNaluPacket.addData(naluData);
        }
    }

    @Override
    public boolean isEnd() {
        return mCurrentPackets.size() != 0;
    }

    @Override
    public List<VideoNaluPacket> getNaluPacket() {
        List<VideoNaluPacket> list = new ArrayList<>(mCurrentPackets);
        mCurrentPackets.clear();
        return list;
    }
}
