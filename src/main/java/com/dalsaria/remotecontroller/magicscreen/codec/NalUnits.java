/*
 * Returns the H.264 NAL unit type of an RTP packet as the low five bits of its payload's first
 * byte, so 0x67 gives 7, and returns 0 when the payload is null.
 */
package com.dalsaria.remotecontroller.magicscreen.codec;

public class NalUnits {
    
    /**
     * 获取  frame type：sps、pps、idr、slice
     */
    public static int getNalType(com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket packet) {
        byte[] payload = packet.payload;
        if (payload == null) {
            return 0;
        }
        return payload[0] & 0b11111;
    }
    
}
