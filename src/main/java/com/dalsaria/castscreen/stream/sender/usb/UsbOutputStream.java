/*
 * Wraps another OutputStream and splits any array write longer than 16 KiB into 16 KiB pieces plus
 * a final remainder. Shorter writes, single bytes, flush and close go straight to the wrapped
 * stream. Both array writes synchronize on this wrapper, so the pieces of one array write are not
 * interleaved with another array write.
 */
package com.dalsaria.castscreen.stream.sender.usb;

import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.OutputStream;

public class UsbOutputStream extends OutputStream {
    private static final int MAX_LENGTH = 16 * 1024;
    private static final String TAG = UsbOutputStream.class.getSimpleName();
    OutputStream out;

    public UsbOutputStream(OutputStream out) {
        this.out = out;
    }


    @Override
    public void write(int oneByte) throws IOException {
        out.write(oneByte);
    }


    @Override
    public synchronized void write(byte[] buffer) throws IOException {
        if (buffer.length > MAX_LENGTH) {
            write(buffer, 0, buffer.length);
        } else {
            out.write(buffer);
        }
    }

    @Override
    public synchronized void write(byte[] buffer, int offset, int len) throws IOException {
        if (len > MAX_LENGTH) {
            XLog.debug(TAG, "write:len:" + len);
            // With len 40000, two full 16384-byte writes cover 32768 bytes and the remainder write
            // sends 7232; a len that is an exact multiple ends with a zero-length write.
            int count = len / MAX_LENGTH;
            int currentLocation = offset;
            for (int i = 0; i < count; i++) {
                out.write(buffer, currentLocation, MAX_LENGTH);
                currentLocation = currentLocation + MAX_LENGTH;
            }
            out.write(buffer, currentLocation, offset + len - currentLocation);
        } else {
            out.write(buffer, offset, len);
        }
    }


    @Override
    public void close() throws IOException {
        out.close();
    }

    @Override
    public void flush() throws IOException {
        out.flush();
    }
}
