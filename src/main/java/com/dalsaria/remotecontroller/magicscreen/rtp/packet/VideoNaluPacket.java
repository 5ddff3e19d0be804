/*
 * Collects the fragments of one NAL unit and joins them behind a 00 00 00 01 start code. addData
 * appends fragments in arrival order and keeps a running byte total, so getData can allocate one
 * array and copy each fragment in turn after the start code.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp.packet;

import java.util.ArrayList;
import java.util.List;

public class VideoNaluPacket {

    private static final byte[] HEADER = new byte[]{0, 0, 0, 1};
    private List<byte[]> data;
    private int length;

    public byte[] getData() {
        if (data != null) {
            int dataStart = HEADER.length;
            // Fragments of 100 and 50 bytes give a 154-byte array.
            byte[] naluData = new byte[length + HEADER.length];
            System.arraycopy(HEADER, 0, naluData, 0, HEADER.length);
            for (byte[] datum : data) {
                System.arraycopy(datum, 0, naluData, dataStart, datum.length);
                dataStart += datum.length;
            }
            return naluData;
        }
        // With no fragments added, the result is a one-byte array holding zero, not a start code.
        return new byte[]{0};
    }

    public void addData(byte[] naluData) {
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.length += naluData.length;
        this.data.add(naluData);
    }
}
