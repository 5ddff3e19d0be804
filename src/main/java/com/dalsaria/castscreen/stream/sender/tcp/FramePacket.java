/*
 * Serializes one frame as a fixed 17-byte header followed by an optional payload, and writes both
 * to a stream. The header holds the type byte at offset 0, then channel, sequence, a four-byte
 * extra field and the payload length at offsets 1, 5, 9 and 13, each int little-endian.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import java.io.IOException;
import java.io.OutputStream;

public class FramePacket {

    /**
     * Shared by every writeTo call on this packet and fully rewritten each time.
     */
    byte[] header = new byte[17];
    private byte[] payload;
    private byte[] extra;
    private byte type;
    private int channel;
    private int sequence;

    public FramePacket(byte type, int channel, int sequence, byte[] payload) {
        this.type = type;
        this.channel = channel;
        this.sequence = sequence;
        this.payload = payload;
    }

    public FramePacket(byte type, int channel, int sequence, byte[] extra, byte[] payload) {
        this.type = type;
        this.channel = channel;
        this.sequence = sequence;
        this.payload = payload;
        this.extra = extra;
    }


    public void writeTo(OutputStream output) throws IOException {
        final int payloadLength;
        final int extraLength;
        // A null payload and an empty one are treated alike: the header carries length 0 and
        // nothing follows it.
        if (payload == null || payload.length == 0) {
            payloadLength = 0;
        } else {
            payloadLength = payload.length;
        }

        header[0] = type;
        ByteUtils.writeIntLE(channel, header, 1);
        ByteUtils.writeIntLE(sequence, header, 5);

        // An extra array of any length other than exactly four is ignored, and the field is
        // written as four zero bytes.
        if (extra == null || extra.length != 4) {
            extraLength = 0;
        } else {
            extraLength = 4;
        }

        if (extraLength > 0) {
            System.arraycopy(extra, 0, header, 9, 4);
        } else {
            ByteUtils.writeIntLE(0, header, 9);
        }
        ByteUtils.writeIntLE(payloadLength, header, 13);
        output.write(header);

        if (payloadLength != 0) {
            output.write(payload);
        }
    }
}
