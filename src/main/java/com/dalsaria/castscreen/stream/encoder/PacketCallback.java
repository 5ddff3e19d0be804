/*
 * Receives joined frame data with a key-frame flag, and parameter-set units with their type.
 */
package com.dalsaria.castscreen.stream.encoder;

public interface PacketCallback {
    void onVideoFrame(byte[] data, boolean isKeyFrame, int srcId, int desId);

    void onNalUnit(byte[] data, int nalType, int srcId, int desId);
}
