/*
 * Takes the NAL unit type from the low five bits of the packet's first payload byte; a null
 * payload gives 0.
 */
package com.dalsaria.remotecontroller.magicscreen.utils;

import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;

public class RtpPacketUtils {

    public static int getNaluType(RtpPacket rtpPacket) {
        byte[] payload = rtpPacket.payload;

        if (payload != null) {
            return payload[0] & 0x1f;
        }

        return 0;
    }
}
