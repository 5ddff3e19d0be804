/*
 * Worker thread that takes VideoFrames from a queue and passes frames of selected types to a
 * VideoDecoder until it is stopped. start() starts the decoder before the thread, and the loop
 * runs only if that call returned true. run starts the queue, waits 500 ms, and then takes frames
 * one at a time. A null frame, or a failed take, ends the loop. After the loop the queue is
 * stopped and the decoder released. shutdown may be called from any thread: it clears the flag and
 * interrupts a blocked take.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.decoder.VideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;
import com.dalsaria.xlog.XLog;

public class VideoThread extends Thread {
    private static final String TAG = VideoThread.class.getSimpleName();
    /**
     * volatile because shutdown writes it from another thread while the run loop reads it.
     */
    private volatile boolean isPlaying = false;
    PlayInfo playInfo;
    IFrameQueue<VideoFrame> frameQueue;

    VideoDecoder videoCodec;

    public VideoThread(VideoDecoder videoCodec, IFrameQueue<VideoFrame> frameQueue) {
        this.frameQueue = frameQueue;
        this.videoCodec = videoCodec;
    }

    public void setPlayInfo(PlayInfo playInfo) {
        this.playInfo = playInfo;
    }

    @Override
    synchronized public void start() {
        // If the decoder fails to start, run skips the loop and goes straight to stopping the
        // queue and releasing the decoder.
        isPlaying = this.videoCodec.start();
        XLog.debug(TAG, "start: " + isPlaying);
        super.start();
    }

    public void run() {
        VideoFrame frame;
        frameQueue.start();
        XLog.debug(TAG, "mVideoQueue.start(): " + isPlaying);
        try {
            // If this sleep is interrupted, the stack trace is printed and the loop check decides
            // whether to go on.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // isAlive() is true while this thread runs its own loop, so isPlaying is what ends it.
        while (isPlaying && isAlive()) {
            frame = null;
            try {
                // Any exception from take, such as the interrupt from shutdown, leaves frame null,
                // which ends the loop below.
                frame = this.frameQueue.take();
            } catch (Exception e) {
            }
            if (frame != null) {
                int type = frame.getType();
                // only these frame types are passed to the decoder
                if (type == 1 ||
                        type == 2 ||
                        type == 4 ||
                        type == 5 ||
                        type == 7
                        ) {
                    try {
                        XLog.debug(TAG, "receive a " + VideoFrame.typeName(frame.getType()) + " orientation:" + frame.getOrientation());
                        if (videoCodec != null) {
                            videoCodec.decode(frame);
                        }
                    } catch (Exception e) {
                        // 解码失败,重启
                        e.printStackTrace();
                        if (videoCodec != null) {
                            videoCodec.start();
                        }
                        XLog.error(TAG, "frame Exception" + e.toString());
                    }
                }
            } else {
                // Reached when the queue gives no frame. This marks the thread stopped before the
                // teardown after the loop.
                shutdown();
                break;
            }
        }
        XLog.debug(TAG, "run: stop");
        // The queue is stopped first, then the decoder is released. Errors from release are
        // swallowed.
        frameQueue.stop();
        releaseVideoPlayer();
        XLog.debug(TAG, "run: stop end");
    }

    public void shutdown() {
        XLog.info(TAG, "DecodeThread shutdown");
        isPlaying = false;
        this.interrupt();
    }

    synchronized public boolean isPlaying() {
        return isPlaying;
    }

    private void releaseVideoPlayer() {
        if (videoCodec != null) {
            try {
                videoCodec.release();
            } catch (Exception e) {

            }
        }
    }

}
