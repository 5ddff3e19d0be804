/*
 * Runs a loop on its own thread that reads four-byte little-endian status words sent back by the
 * receiver, pausing 50 ms between attempts. A connect status is passed to the listener, and a
 * heartbeat records the time. A disconnect status, end of stream or an IOException stops the loop.
 * Once the loop stops for any reason, including shutDown, the listener's onDisconnected is called
 * if a listener is set.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import android.os.SystemClock;
import android.util.Log;

import com.dalsaria.castscreen.stream.sender.tcp.listener.StateListener;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.InputStream;

public class ReceiveThread extends Thread {

    private static final String TAG = ReceiveThread.class.getSimpleName();

    private InputStream input;
    private long lastHeartbeatTime = 0;
    private volatile boolean running;
    /**
     * When false, readMessage reads only if bytes are already available, so the loop polls instead
     * of waiting inside read.
     */
    private boolean blockingRead = false;
    private StateListener callback;

    public ReceiveThread(InputStream input, StateListener listener) {
        this.input = input;
        callback = listener;
        running = true;
        lastHeartbeatTime = System.currentTimeMillis();
    }


    public void setBlockingRead(boolean blockingRead) {
        this.blockingRead = blockingRead;
    }

    @Override
    public void run() {
        super.run();
        // Because running is volatile, a shutDown call from another thread is seen here and ends
        // the loop after the current iteration.
        while (running) {
            try {
                readMessage();
                SystemClock.sleep(50);
            } catch (IOException e) {
                e.printStackTrace();
                XLog.debug(TAG, "run:e:" + e);
                running = false;
            }

        }

        if (callback != null) {
            Log.d(TAG, "run: socketDisconnect");
            callback.onDisconnected();
        }
    }

    public void shutDown() {
        XLog.debug(TAG, "shutDown: ");
        running = false;
        interrupt();
    }

    public void readMessage() throws IOException {
        XLog.debug(TAG, "acceptMsg: ");
        // Without a listener no status can be reported, so nothing is consumed from the stream.
        if (callback == null) {
            return;
        }

        if (blockingRead || input.available() > 0) {
            byte[] messageBuffer = new byte[4];
            int readLen = 0;
            int currentReadLen = 0;

            // Reads until exactly four bytes are gathered. If the stream ends first, the loop
            // stops and the partly filled buffer is not decoded.
            while ((readLen = input.read(messageBuffer, currentReadLen, messageBuffer.length - currentReadLen)) != -1) {
                XLog.debug(TAG, "acceptMsg:readLen:" + readLen);
                // A zero-length read adds nothing to the count; the 50 ms pause keeps the loop
                // from spinning before it retries.
                if (readLen == 0) {
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        XLog.debug(TAG, "acceptMsg: error " + e);
                    }
                }

                currentReadLen += readLen;
                if (currentReadLen == messageBuffer.length) {
                    break;
                }

            }

            // End of stream counts as a disconnect, and run then calls onDisconnected.
            if (readLen == -1) {
                running = false;
                return;
            }

            // Example: the bytes 0x70 0x56 0x34 0x12 decode to 0x12345670, the connect status; any
            // value other than the three checked below is ignored.
            int status = ByteUtils.readIntLE(messageBuffer);
            XLog.debug(TAG, "acceptMsg: " + Integer.toHexString(status));
            // status codes sent by the receiver: connected, heartbeat, disconnect
            if (status == 0x12345670) {
                callback.onConnected();
            } else if (status == 0x12345671) {
                lastHeartbeatTime = System.currentTimeMillis();
            } else if (status == 0x12345672) {
                running = false;
            }
        } else {
            XLog.debug(TAG, "acceptMsg: return");
        }
    }
}
