/*
 * Runs a background loop that takes frames from a shared queue and feeds the video ones to a
 * decoder. start() starts the decoder first, and the loop runs only if that succeeded. run() then
 * starts the queue, pauses, and decodes until shutdown() clears the flag or take() yields nothing.
 * On exit the thread itself stops the queue and releases the decoder, so callers only need
 * shutdown().
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.decoder.VideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.xlog.XLog;

public class DecodeThread extends Thread {
    private static final String TAG = DecodeThread.class.getSimpleName();
    /**
     * Written by start() and shutdown() on other threads and read by the loop; volatile makes the
     * change visible to the loop.
     */
    private volatile boolean running = false;
    IFrameQueue<VideoFrame> frameQueue;
    VideoDecoder decoder;
    PlayInfo playInfo;

    public DecodeThread(VideoDecoder decoder, IFrameQueue<VideoFrame> queue) {
        this.frameQueue = queue;
        this.decoder = decoder;
    }

    public void setPlayInfo(PlayInfo info) {
        this.playInfo = info;
    }

    @Override
    public synchronized void start() {
        // If the decoder fails to start, running stays false. run() then skips the loop and goes
        // straight to stopping the queue and releasing the decoder.
        this.running = decoder.start();
        XLog.debug(TAG, "start: " + running);
        super.start();
    }

    @Override
    public void run() {
        frameQueue.start();
        XLog.debug(TAG, "mVideoQueue.start(): " + running);
        try {
            // A fixed 500 ms pause after the queue starts. An interrupt here is swallowed, and the
            // loop then sees running as false.
            Thread.sleep(500L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        while (running && isAlive()) {
            VideoFrame frame = null;
            try {
                // Any exception from take() leaves frame null, which ends the loop below.
                frame = frameQueue.take();
            } catch (Exception e) {

            }
            if (frame != null) {
                // frames of type 6 (audio) and unknown types are skipped
                switch (frame.getType()) {
                    case 1:
                    case 2:
                    case 4:
                    case 5:
                    case 7:
                        try {
                            XLog.debug(TAG, "receive a " + VideoFrame.typeName(frame.getType()) +
                                    " orientation:" + frame.getOrientation());
                            if (decoder != null) decoder.decode(frame);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            // After a failed decode the decoder is started again and the loop goes
                            // on to the next frame.
                            if (decoder != null) decoder.start();
                            XLog.error(TAG, "frame Exception" + ex.toString());
                        }
                        break;
                }
            } else {
                shutdown();
                break;
            }
        }
        XLog.debug(TAG, "run: stop");
        frameQueue.stop();
        releaseDecoder();
        XLog.debug(TAG, "run: stop end");
    }

    public void shutdown() {
        XLog.info(TAG, "DecodeThread shutdown");
        running = false;
        interrupt();
    }

    public synchronized boolean isRunning() {
        return running;
    }

    private void releaseDecoder() {
        if (decoder != null) {
            try {
                decoder.release();
            } catch (Exception ex) {

            }
        }
    }
}
