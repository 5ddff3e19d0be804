/*
 * Base holder for a raw byte payload that subclasses tag as audio or video, and that can be
 * written out whole to a stream.
 */
package com.dalsaria.castscreen.entity;

import java.io.IOException;
import java.io.OutputStream;

public abstract class ContentData {
    protected byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
    /**
     * setData must run first, because writing a null array throws NullPointerException.
     */
    public void writeBody(OutputStream outputStream) throws IOException {
        outputStream.write(data);
    }
}
