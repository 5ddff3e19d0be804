/*
 * Stream helpers: a null-tolerant close that shuts down socket halves first, and a blocking
 * exact-length read.
 */
package com.dalsaria.remotecontroller.provider.util;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

public class IoUtils {

    private static final String TAG = IoUtils.class.getSimpleName();

    public static void close(Closeable closeable) {
        if(closeable != null){
            // For a Socket, input and output are shut down separately before close, each ignoring
            // its own failure so close still runs.
            if(closeable instanceof Socket){
                try{
                    ((Socket)closeable).shutdownInput();
                }catch (Exception ignored){}
                try{
                    ((Socket)closeable).shutdownOutput();
                }catch (Exception ignored){}
            }

            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static byte[] readFully(InputStream in, int length) throws IOException {
        if(length <= 0){
            return new byte[0];
        }
        int count = 0;
        byte[] b = new byte[length];
        // Loops because read may return fewer bytes than asked, e.g. length 10 filled by reads of
        // 4 then 6; end of stream before that throws IOException.
        while (count < length){
            int readSize = in.read(b, count, length - count);
            if(readSize == -1){
                throw new IOException();
            }
            count += readSize;
        }
        return b;
    }
}
