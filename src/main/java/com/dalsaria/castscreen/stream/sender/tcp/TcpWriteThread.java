/*
 * Sends frames from a queue on its own thread. Each Video frame becomes an EncodeV1 message with
 * main command 1 and sub command 11. A frame of type 5 is sent as a message with an empty payload
 * and is flushed. Any other video frame carries its encoded data and a 4-byte extra field with the
 * picture size in 16-pixel blocks and an H.265 flag. An IOException stops the loop and calls
 * socketDisconnect; shutDown also clears the flag and interrupts the thread.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import com.dalsaria.castscreen.entity.DeviceInfo;
import com.dalsaria.castscreen.entity.Frame;
import com.dalsaria.castscreen.entity.Video;
import com.dalsaria.castscreen.stream.sender.sendqueue.ISendQueue;
import com.dalsaria.castscreen.stream.sender.tcp.interf.OnTcpWriteListener;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.OutputStream;

public class TcpWriteThread extends Thread {

    private static final String TAG = TcpWriteThread.class.getSimpleName();

    private OutputStream bos;
    private DeviceInfo mDeviceInfo;
    /**
     * This is volatile because shutDown and the send error paths change it while run reads it.
     */
    private volatile boolean startFlag;
    private ISendQueue iSendQueue;
    private OnTcpWriteListener mListener;

    public TcpWriteThread(DeviceInfo info, OutputStream oStream, ISendQueue sendQueue, OnTcpWriteListener listener) {

        bos = oStream;
        mDeviceInfo = info;
        startFlag = true;
        iSendQueue = sendQueue;
        mListener = listener;

    }

    @Override
    public void run() {
        super.run();

        while (startFlag) {
            // A null frame just goes back to the loop check, so a cleared startFlag is seen on the
            // next pass.
            Frame frame = iSendQueue.takeFrame();
            if (frame == null)
                continue;
            if (frame.data instanceof Video) {
                Video video = (Video) frame.data;
                byte[] data = video.getData();
                // A type-5 frame ignores its video data and sends only the 17-byte header with
                // length 0, flushed at once.
                if (frame.frameType == 5) {
                    //send empty frame
                    sendData(new byte[0], true);
                    continue;
                }

                XLog.d("EncodeTime", "takeFrame :  time:" + System.currentTimeMillis());

                long sendTimeStart = System.currentTimeMillis();
                sendVideo((Video) frame.data);
                long sendTimeEnd = System.currentTimeMillis();

                XLog.d("EncodeTime", "send size  :" + (data == null ? 0 : data.length));
                XLog.d("EncodeTime", "send Time  :" + (sendTimeEnd - sendTimeStart));
            } else {
                continue;
            }
        }
    }

    public void shutDown() {
        startFlag = false;
        interrupt();
    }

    public void sendVideo(Video video) {
        try {
            byte[] buff = video.getData();
            int width = video.width;
            int height = video.height;

            byte[] extraData = new byte[4];
            // The cast keeps the low 8 bits of the block count. For example, width 1080 gives 1080
            // / 16 = 67.5, rounded up to 68, and height 1920 gives 120. extraData[0] is always 0.
            extraData[1] = (byte) (Math.ceil(width / 16.0f));
            extraData[2] = (byte) (Math.ceil(height / 16.0f));

            // Byte 3 is 1 when the device supports H.265 and 0 otherwise.
            if (mDeviceInfo.isH265Support())
                extraData[3] = 1;
            // This path does not flush, unlike the empty frame sent through sendData.
            new EncodeV1(ScreenImageApi.encodeVersion1, ScreenImageApi.RECORD.MAIN_CMD,
                    ScreenImageApi.RECORD.SEND_BUFF, extraData, buff).send(bos);
        } catch (IOException e) {
            // Clearing the flag lets run finish its current frame and then exit; the listener is
            // called on this writer thread.
            startFlag = false;
            XLog.e(TAG, "sendData Exception =" + e.toString());

            if (mListener != null)
                mListener.socketDisconnect();
        }
    }

    public void sendData(byte[] buff, boolean flush) {
        try {
            // buff must not be null, because its length is read before it is encoded.
            XLog.d(TAG, "buff.length:"+buff.length);
            new EncodeV1(ScreenImageApi.encodeVersion1, ScreenImageApi.RECORD.MAIN_CMD,
                    ScreenImageApi.RECORD.SEND_BUFF, buff).send(bos);
            if (flush)
                bos.flush();
        } catch (IOException e) {
            startFlag = false;
            XLog.e(TAG, "sendData Exception =" + e.toString());

            if (mListener != null)
                mListener.socketDisconnect();
        }
    }
}
