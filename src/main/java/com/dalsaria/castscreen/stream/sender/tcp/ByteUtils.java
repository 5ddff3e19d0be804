/*
 * Converts 32-bit ints to and from four little-endian bytes, least significant byte first, for
 * frame headers and receiver status words.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

public class ByteUtils {
    public static void writeIntLE(int value, byte[] buffer, int offset) {
        buffer[offset + 0] = (byte) (value >> 0);
        buffer[offset + 1] = (byte) (value >> 8);
        buffer[offset + 2] = (byte) (value >> 16);
        buffer[offset + 3] = (byte) (value >> 24);
    }

    /**
     * Reads only data[0] to data[3]; masking each byte with 0xFF keeps negative bytes from
     * sign-extending into the higher bits.
     */
    public static int readIntLE(byte[] data) {
        int a = (data[0] & 0xFF) | ((data[1] & 0xFF) << 8) | ((data[2] & 0xFF) << 16);
        int b = (data[3] & 0xFF) << 24;
        return a | b;
    }
}
