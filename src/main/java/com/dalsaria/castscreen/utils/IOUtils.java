/*
 * Stream helpers: close releases any Closeable and prints, rather than throws, any I/O failure,
 * and readBytes fills a buffer of an exact length from a stream, failing if the stream ends first.
 */
package com.dalsaria.castscreen.utils;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

/**
 * 文件读写工具类
 */
public class IOUtils {
    private static final String TAG = IOUtils.class.getSimpleName();

    /**
     * 关闭一个输入/输出流
     */
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A Socket has both its input and output shut down before the close call; an
                // IOException from any of these steps is printed, not rethrown.
                if (closeable instanceof Socket) {
                    ((Socket) closeable).shutdownInput();
                    ((Socket) closeable).shutdownOutput();
                }

                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readBytes(InputStream is, int len) throws IOException {
        if (len <= 0) {
            return new byte[0];
        }

        byte[] b = new byte[len];
        int offset = 0;
        int read;

        // A read may return fewer bytes than asked, so this loops: for len 10, a first read of 4
        // moves offset to 4 and the next read asks for 6. End of stream before len bytes throws an
        // IOException with no message.
        while (offset < len) {
            read = is.read(b, offset, len - offset);

            if (read == -1) {
                throw new IOException();
            }

            offset += read;
        }

        return b;
    }
}
