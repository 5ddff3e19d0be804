/*
 * Wraps another output stream and splits any array write longer than 16 KiB into consecutive 16
 * KiB writes plus a remainder. Smaller writes, single bytes, flush and close pass straight
 * through. The array writes are synchronized on this stream, so the chunks of one call are not
 * interleaved with another array write. UsbConnection puts it around the accessory descriptor's
 * output.
 */
package com.dalsaria.castscreen.stream.sender.usb;

import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.OutputStream;

public class ChunkedOutputStream extends OutputStream {

    private static final String TAG = ChunkedOutputStream.class.getSimpleName();
    private static final int SEND_SIZE = 16 * 1024;

    OutputStream delegate;

    public ChunkedOutputStream(OutputStream delegate) {
        this.delegate = delegate;
    }

    @Override
    public void write(int b) throws IOException {
        delegate.write(b);
    }

    @Override
    public synchronized void write(byte[] b) throws IOException {
        if (b.length>SEND_SIZE) {
            write(b, 0, b.length);
            return;
        }
        delegate.write(b);
    }

    @Override
    public synchronized void write(byte[] b, int off, int len) throws IOException {
        if (len > SEND_SIZE) {
            XLog.debug(TAG, "write:len:" + len);
            int end = off + len;
            // Example: len 40000 gives 40000/16384 = 2 full chunks and then 7232 bytes; an exact
            // multiple such as 32768 ends with a zero-length write.
            for (int i = 0; i < len / SEND_SIZE; i++) {
                delegate.write(b, off, SEND_SIZE);
                off = off + SEND_SIZE;
            }
            delegate.write(b, off, end - off);
        } else {
            delegate.write(b, off, len);
        }
    }

    @Override
    public void close() throws IOException {
        delegate.close();
    }

    @Override
    public void flush() throws IOException {
        delegate.flush();
    }
}
