/*
 * Reads 4-byte control words from the peer on its own thread, with the low byte first. run calls
 * acceptMsg about every 50 ms. It stops on a bye word, on shutDown or on an IOException, and then
 * calls socketDisconnect once. A start word triggers connectSuccess, a heartbeat word updates
 * lastMsgTime, and any other word is ignored. Outside USB mode, acceptMsg returns early when
 * available() reports no bytes, so read only runs when data is already waiting.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import android.os.SystemClock;
import android.util.Log;

import com.dalsaria.castscreen.stream.sender.tcp.interf.OnTcpReadListener;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.InputStream;

public class TcpReadThread extends Thread {

    private static final String TAG = TcpReadThread.class.getSimpleName();

    /**
     * These are compared with the decoded word. For example, the bytes 70 56 34 12 decode to
     * MSG_START.
     */
    private static final int MSG_START = 0x12345670;
    private static final int MSG_HEART = 0x12345671;
    private static final int MSG_BYE = 0x12345672;
    private static final int heart_interval = 20 * 1000;

    private InputStream bis;
    /**
     * This is volatile because shutDown and run run on different threads.
     */
    private volatile boolean startFlag;

    private OnTcpReadListener mListener;
    private long lastMsgTime = 0;

    /**
     * In USB mode the available() check is skipped, so read may block until bytes arrive.
     */
    private boolean isUsb = false;

    public void setUsb(boolean usb) {
        this.isUsb = usb;
    }

    public TcpReadThread(InputStream bis, OnTcpReadListener listener) {
        this.bis = bis;
        mListener = listener;
        startFlag = true;
        lastMsgTime = System.currentTimeMillis();
    }

    @Override
    public void run() {
        super.run();
        while (startFlag) {
            try {
                acceptMsg();
                SystemClock.sleep(50);
            } catch (IOException e) {
                e.printStackTrace();
                XLog.debug(TAG, "run:e:" + e);
                startFlag = false;
            }
        }

        // This is reached on every exit path from the loop, including shutDown and a bye word, not
        // only on errors.
        if (mListener != null) {
            Log.d(TAG, "run: socketDisconnect");
            mListener.socketDisconnect();
        }
    }

    public void shutDown() {
        XLog.debug(TAG, "shutDown: ");
        startFlag = false;
        interrupt();
    }

    public void acceptMsg() throws IOException {

        XLog.debug(TAG, "acceptMsg: ");
        // With no listener, nothing is read and the stream is left untouched.
        if (mListener == null)
            return;
        if (!isUsb && bis.available() <= 0) {
            XLog.debug(TAG, "acceptMsg: return");
            return;
        }
        byte[] intBuffer = new byte[4];
        int readLen;
        int numBytesRead = 0;
        // read may return fewer than 4 bytes, so this repeats until the word is full. End of
        // stream throws, which ends the loop in run.
        do {
            readLen = bis.read(intBuffer, numBytesRead, intBuffer.length - numBytesRead);
            if (readLen == -1) {
                throw new IOException("end of stream");
            }
            XLog.debug(TAG, "acceptMsg:readLen:" + readLen);

            // A zero-length read waits 50 ms and tries again. An interrupt during this wait is
            // logged and the loop continues.
            if (readLen == 0) {
                try {
                    sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    XLog.debug(TAG, "acceptMsg: error " + e);
                }
            }
            numBytesRead += readLen;
        } while (numBytesRead != intBuffer.length);

        int readOneData = ByteUtil.bytesToInt(intBuffer);

        XLog.debug(TAG, "acceptMsg: " + Integer.toHexString(readOneData));

        if (readOneData == MSG_START) {
            mListener.connectSuccess();
        } else if (readOneData == MSG_HEART) {
            lastMsgTime = System.currentTimeMillis();
        } else if (readOneData == MSG_BYE) {
            startFlag = false;
        }
    }

}
