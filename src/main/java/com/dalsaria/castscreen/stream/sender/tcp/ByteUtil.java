/*
 * Converts between an int and four bytes, low byte first; the frame header and the reader's
 * control words both use this order.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

public class ByteUtil {
   
    /**
     * Fills dest[offset] through dest[offset + 3], so dest must have at least offset + 4 bytes.
     */
    public static void int2Bytes(int value, byte[] dest, int offset) {
        dest[offset + 0] = (byte) (value);
        dest[offset + 1] = (byte) (value >> 8);
        dest[offset + 2] = (byte) (value >> 16);
        dest[offset + 3] = (byte) (value >> 24);
    }

    /**
     * byte[] to Int
     **/
    public static int bytesToInt(byte[] bb)
    {
        return (bb[0] & 0xff) | ((bb[1] & 0xff) << 8)
                | ((bb[2] & 0xff) << 16) | ((bb[3] & 0xff) << 24);
    }

}
