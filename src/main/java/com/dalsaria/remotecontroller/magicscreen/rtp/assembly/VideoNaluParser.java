/*
 * Contract for a stateful parser: parse consumes one RTP packet, isEnd says whether complete units
 * are ready, and getNaluPacket returns them and clears them.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.VideoNaluPacket;

import java.util.List;

public interface VideoNaluParser {

    void parse(RtpPacket rtpPacket);

    boolean isEnd();

    List<VideoNaluPacket> getNaluPacket();

}
