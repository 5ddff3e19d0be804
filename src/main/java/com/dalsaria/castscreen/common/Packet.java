/*
 * Abstract base whose payload array is stored and returned as given, without copying.
 */
package com.dalsaria.castscreen.common;

public abstract class Packet {
    protected byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
