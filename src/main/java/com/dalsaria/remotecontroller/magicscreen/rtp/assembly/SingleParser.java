/*
 * Wraps a packet whose NAL type is 1 to 23 as one complete unit. The buffer holds at most one
 * unit, replaced on every valid packet, and isEnd reports it until getNaluPacket drains it.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;
import com.dalsaria.remotecontroller.magicscreen.utils.RtpPacketUtils;
import com.dalsaria.xlog.XLog;

import java.util.ArrayList;
import java.util.List;

public class SingleParser implements VideoNaluParser {

    private final static String TAG = SingleParser.class.getSimpleName();

    private List<VideoNaluPacket> mCurrentPackets = new ArrayList<>();

    @Override
    public void parse(RtpPacket rtpPacket) {
        int naluType = RtpPacketUtils.getNaluType(rtpPacket);
        if (naluType >= 1 && naluType <= 23) {
            // Clearing first keeps at most one pending unit, so an undrained one is replaced, not
            // queued.
            mCurrentPackets.clear();
            VideoNaluPacket videoNaluPacket = new VideoNaluPacket();
            // The whole payload, including its NAL header byte, becomes the unit.
            videoNaluPacket.addData(rtpPacket.payload);
            mCurrentPackets.add(videoNaluPacket);
            return;
        }
        XLog.error(TAG, "parse STAP-A type error");
    }

    @Override
    public boolean isEnd() {
        // A finished result is simply a non-empty buffer, since a single packet is always a whole
        // unit.
        return mCurrentPackets.size() != 0;
    }

    @Override
    public List<VideoNaluPacket> getNaluPacket() {
        List<VideoNaluPacket> list = new ArrayList<>(mCurrentPackets);
        mCurrentPackets.clear();
        return list;
    }
}
