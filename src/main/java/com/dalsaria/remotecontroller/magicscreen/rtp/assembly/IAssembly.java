/*
 * Contract for rebuilding a stream from RTP packets: set a callback once, then feed each packet to
 * assembly.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.assembly;

import com.dalsaria.remotecontroller.magicscreen.rtp.OnAssemblyCallback;
import com.dalsaria.remotecontroller.magicscreen.rtp.packet.RtpPacket;

public interface IAssembly<T> {
    void setOnAssemblyCallback(OnAssemblyCallback<T> callback);

    void assembly(RtpPacket rtpPacket, int packetType);
}
