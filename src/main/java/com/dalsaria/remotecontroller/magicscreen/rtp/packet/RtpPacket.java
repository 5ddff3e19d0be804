/*
 * Parses one raw RTP packet: the fixed 12-byte header is decoded big-endian into public fields,
 * and every byte after it is copied out as the payload. create is the only entry point, and it
 * returns null for null input, input shorter than the header, or a failed parse.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.packet;

public class RtpPacket {

    public static final int HEAD_LENGTH = 12;
    private static final byte PADDING_FLAG = (byte) 0x01;
    private static final byte MARKER_FLAG = (byte) 0x80;
    public byte version = 2;
    public boolean padding;
    public boolean x;
    public int cc;
    public boolean marker;
    public int payloadType;
    public int seq;
    public long timestamp;
    public int ssrc;

    private int length;
    private int payloadLength;


    public byte[] payload;


    public static RtpPacket create(byte[] rtpData) {
        return parseRtpPacket(rtpData);
    }


    private static RtpPacket parseRtpPacket(byte[] data) {
        if (data == null || data.length < HEAD_LENGTH) {
            return null;
        }
        RtpPacket rtpPacket = new RtpPacket();
        try {
            rtpPacket.length = data.length;
            // The second header byte holds the marker in its top bit and the payload type in its
            // low seven bits; e.g. 0xE0 gives marker true and type 96.
            if ((byte) ((data[1] & 0xff) & 0x80) == MARKER_FLAG) {
                rtpPacket.marker = true;
            } else {
                rtpPacket.marker = false;
            }
            rtpPacket.payloadType = (byte) (data[1] & 0xFF & 0x7F);
            rtpPacket.seq = (data[2] & 0xFF) << 8 | (data[3] & 0xFF);
            // The 0xFFL masks build the timestamp in a long, so 0x80000000 stays 2147483648, while
            // ssrc, built in an int, can come out negative.
            rtpPacket.timestamp = (data[4] & 0xFFL) << 24 | (data[5] & 0xFFL) << 16 | (data[6] & 0xFFL) << 8 | (data[7] & 0xFFL);
            rtpPacket.ssrc = (data[8] & 0xFF) << 24 | (data[9] & 0xFF) << 16 | (data[10] & 0xFF) << 8 | (data[11] & 0xFF);
            // The payload is every byte after the first 12, e.g. 1412 input bytes give 1400
            // payload bytes; a 12-byte input gives an empty payload.
            rtpPacket.payloadLength = rtpPacket.length - HEAD_LENGTH;
            rtpPacket.payload = new byte[rtpPacket.payloadLength];
            System.arraycopy(data, HEAD_LENGTH, rtpPacket.payload, 0, rtpPacket.payloadLength);
            return rtpPacket;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
