/*
 * Video packet adding frame width and height; toString gives a fixed label.
 */
package com.dalsaria.castscreen.common;

public class RtmpVideoPacket extends Packet {
    public int width;
    public int height;

    @Override
    public String toString() {
        return "RTMP Video";
    }
}
