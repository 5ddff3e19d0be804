/*
 * Writes one framed message to a stream. The frame is a 17-byte header followed by the payload, if
 * there is one. The header holds the version byte and then four ints, low byte first: main
 * command, sub command, a 4-byte extra field and the payload length. Each constructor only stores
 * its values, and send builds the header and writes it.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import java.io.IOException;
import java.io.OutputStream;

public class EncodeV1 {
    /**
     * The same header array is refilled on every send call, so nothing from an earlier call
     * carries over.
     */
    byte[] header = new byte[17];

    private byte encodeVersion;
    private int mainCmd;
    private int subCmd;
    private byte[] buff;
    private byte[] other;

    public EncodeV1(byte encodeVersion, int mainCmd, int subCmd, byte[] buff) {
        this.encodeVersion = encodeVersion;
        this.mainCmd = mainCmd;
        this.subCmd = subCmd;
        this.buff = buff;
    }

    public EncodeV1(byte encodeVersion, int mainCmd, int subCmd, byte[] other, byte[]
            buff) {
        this.encodeVersion = encodeVersion;
        this.mainCmd = mainCmd;
        this.subCmd = subCmd;
        this.buff = buff;
        this.other = other;
    }

    public void send(OutputStream sendStream) throws IOException {
        int buffLen = 0;
        // When buff is null or empty, the length field is 0 and no payload is written after the
        // header.
        if (buff != null && buff.length != 0) {
            buffLen = buff.length;
        }

        header[0] = encodeVersion;
        ByteUtil.int2Bytes(mainCmd, header, 1);
        ByteUtil.int2Bytes(subCmd, header, 5);
        // other is copied into bytes 9 to 12 only when it has exactly 4 bytes; in every other case
        // those bytes are zero.
        if (other != null && other.length == 4) {
            System.arraycopy(other, 0, header, 9, 4);
        } else {
            ByteUtil.int2Bytes(0, header, 9);
        }
        ByteUtil.int2Bytes(buffLen, header, 13);

        // The stream is not flushed here; callers that need the bytes sent at once flush it
        // themselves.
        sendStream.write(header);

        if (buffLen != 0) {
            sendStream.write(buff);
        }
    }
}
