/*
 * Takes holders from the controller queue on its own thread and writes each video packet to the
 * output as a FramePacket with type 0, channel 1 and sequence 0xb. For each frame, the extra field
 * carries the width and height in 16-pixel blocks, rounded up, plus an H.265 flag. A holder whose
 * count is 5 ends the thread after an empty packet is written and flushed. Any IOException stops
 * the loop and reports a disconnect to the close listener.
 */
package com.dalsaria.castscreen.stream.sender.tcp;

import com.dalsaria.castscreen.common.DeviceInfo2;
import com.dalsaria.castscreen.common.Holder;
import com.dalsaria.castscreen.common.RtmpVideoPacket;
import com.dalsaria.castscreen.stream.sender.tcp.listener.CloseListener;
import com.dalsaria.xlog.XLog;

import java.io.IOException;
import java.io.OutputStream;

public class SendThread extends Thread {

    private static final String TAG = SendThread.class.getSimpleName();

    private OutputStream output;
    private volatile boolean running;

    private com.dalsaria.castscreen.stream.sender.control.Controller frameQueue;

    private CloseListener errorCallback;
    private DeviceInfo2 config;

    public SendThread(DeviceInfo2 config, OutputStream output, com.dalsaria.castscreen.stream.sender.control.Controller frameQueue, CloseListener errorCallback) {
        this.output = output;
        this.config=config;
        running = true;
        this.frameQueue = frameQueue;
        this.errorCallback = errorCallback;

    }

    @Override
    public void run() {
        super.run();
        while (running) {
            Holder mediaInfoHolder = frameQueue.getMediaInfo();
            // A null holder is retried at once, with no wait before the next getMediaInfo call.
            if (mediaInfoHolder == null) {
                continue;
            }
            Object mediaInfo = mediaInfoHolder.value;
            if (mediaInfo instanceof RtmpVideoPacket) {
                byte[] dat = ((RtmpVideoPacket) mediaInfo).getData();
                // A count of 5 ends the stream: an empty packet is written and flushed, and run
                // returns without sending this packet's own data.
                if (mediaInfoHolder.count == 5) {
                    sendBuffer(new byte[0], true);
                    return;
                }

                XLog.debug("EncodeTime", "takeFrame :  time:" + System.currentTimeMillis());
                long begin = System.currentTimeMillis();
                sendFrame((RtmpVideoPacket) mediaInfo);
                long end = System.currentTimeMillis();
                XLog.debug("EncodeTime", "send size  :" + (dat == null ? 0 : dat.length));
                XLog.debug("EncodeTime", "send Time  :" + (end - begin));
            }
        }
    }

    public void shutDown() {
        running = false;
        interrupt();
    }


    /**
     * Frames are written without a flush; only sendBuffer with release set flushes the stream.
     */
    public void sendFrame(RtmpVideoPacket videoPacket) {
        try {
            byte[] buff = videoPacket.getData();
            int width = videoPacket.width;
            int height = videoPacket.height;

            // extra[0] stays 0, so the header's extra field reads as 0, width blocks, height
            // blocks, codec flag.
            byte[] extra = new byte[4];
            // Example: width 1080 gives ceil(67.5) = 68 and height 1920 gives 120; only block
            // counts up to 255 keep their value through the byte cast.
            extra[1] = (byte) Math.ceil(width / 16f);
            extra[2] = (byte) Math.ceil(height / 16f);
            if (config.isH265Support()){
                extra[3] = 1;
            }
            new FramePacket((byte) 0, 1, 0xb, extra, buff).writeTo(output);
        } catch (IOException e) {
            running = false;
            XLog.error(TAG, "sendData Exception =" + e.toString());
            if (errorCallback != null) {
                errorCallback.onDisconnected();
            }
        }

    }


    /**
     * When release is true the stream is flushed after the write, which run uses for the closing
     * empty packet.
     */
    public void sendBuffer(byte[] buffer, boolean release) {
        try {
            XLog.debug(TAG, "buff.length:" + buffer.length);
            new FramePacket((byte) 0, 1, 0xb, buffer).writeTo(output);
            if (release) {
                output.flush();
            }
        } catch (IOException e) {
            running = false;
            XLog.error(TAG, "sendData Exception =" + e.toString());
            if (errorCallback != null) {
                errorCallback.onDisconnected();
            }
        }
    }

}
