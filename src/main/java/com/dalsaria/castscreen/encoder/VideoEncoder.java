/*
 * Runs a surface-input MediaCodec video encoder and drains its encoded output on a dedicated
 * "Encode" handler thread, passing each buffer and the current output size to a FrameCallback. The
 * codec comes from VideoEncoderFactory and is shared by the drain loop, setOrientation and stop;
 * codecLock keeps them from touching it at the same time, so no codec is used while it is released
 * or swapped. Callers take getInputSurface before start, then call start to launch the drain loop.
 * While running they may call setOrientation to rebuild the codec for a rotation and render into
 * the surface it returns, and they finish with stop.
 */
package com.dalsaria.castscreen.encoder;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.castscreen.callback.FrameCallback;
import com.dalsaria.castscreen.factory.VideoEncoderFactory;
import com.dalsaria.xlog.XLog;
import com.umeng.umcrash.UMCrash;

import java.nio.ByteBuffer;
import java.util.concurrent.locks.ReentrantLock;

public class VideoEncoder {

    private static final String TAG = VideoEncoder.class.getSimpleName();
    private VideoConfig config;
    private FrameCallback frameSink;
    private MediaCodec codec;
    private Handler encodeHandler;
    private HandlerThread encodeThread;
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Macroblock-aligned frame size reported with each frame; width and height swap for 90 and 270
     * degree rotations.
     */
    private int outputWidth;
    private boolean paused;
    private ReentrantLock codecLock = new ReentrantLock();
    /**
     * Posted once by start; it loops inside drainEncoder until running is false or the codec is
     * gone.
     */
    private Runnable drainTask = new Runnable() {
        @Override
        public void run() {
            drainEncoder();
        }
    };
    /**
     * Volatile because stop writes it on the caller's thread while the drain loop reads it on the
     * encode thread.
     */
    private volatile boolean running;
    private int outputHeight;
    public VideoEncoder(VideoConfig config) {
        this.config = config;
        codec = VideoEncoderFactory.getVideoMediaCodec(this.config);
        // Rotation 0 matches the unrotated codec just built.
        updateSize(0);
    }
    private void updateSize(int rotation) {
        // Catches 90 and 270; in Java -90 % 180 is -90, so negative angles keep the unrotated
        // size. E.g. a 1080x1920 config at 90 degrees gives 1920x1088.
        if (rotation % 180 == 90) {
            outputWidth=VideoEncoderFactory.alignToMacroblock(config.height);
            outputHeight=VideoEncoderFactory.alignToMacroblock(config.width);
        }else {
            outputWidth=VideoEncoderFactory.alignToMacroblock(config.width);
            outputHeight=VideoEncoderFactory.alignToMacroblock(config.height);
        }
    }
    public void setFrameSink(FrameCallback callback) {
        this.frameSink=callback;
    }

    /**
     * Must come after getInputSurface, since MediaCodec allows createInputSurface only between
     * configure and start; running is set before the post so the loop's first check passes.
     */
    public void start() {
        encodeThread = new HandlerThread("Encode");
        encodeThread.start();
        encodeHandler = new Handler(encodeThread.getLooper());
        bufferInfo= new MediaCodec.BufferInfo();
        codec.start();
        running=true;
        encodeHandler.post(drainTask);
    }

    /**
     * Each call creates a new surface, valid only on a configured codec that has not started;
     * returns null after the codec is released.
     */
    public Surface getInputSurface() {
        return codec!=null?codec.createInputSurface():null;
    }

    /**
     * Clears running so the drain loop exits at its next check, then takes codecLock, which waits
     * out a dequeue in progress (up to 12 ms); release runs in finally even if signalling end of
     * stream throws.
     */
    public void stop() {
        XLog.debug(TAG, "stop: ");
        try {
            running=false;
            encodeHandler.removeCallbacks(null);
            encodeThread.quit();
            codecLock.lock();
            try {
                codec.signalEndOfInputStream();
            } finally {
                releaseCodec();
                codecLock.unlock();
            }
        } catch (Exception e) {
            XLog.error(TAG, "error :"+e.toString());
        }
    }
    /**
     * Stop and release are tried separately, so a failing stop still releases; both callers hold
     * codecLock. Nulling codec is what ends the drain loop and makes setOrientation and
     * getInputSurface return null.
     */
    private void releaseCodec() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                e.printStackTrace();
                XLog.error(TAG, "releaseEncoder:stop:error:" + e);
                UMCrash.generateCustomLog(e, "releaseEncoderException");
            }
            try {
                codec.release();;
            } catch (Exception e) {
                e.printStackTrace();
                XLog.error(TAG, "releaseEncoder:release:error:" + e);
                UMCrash.generateCustomLog(e, "releaseEncoderException");
            }
            codec = null;
        }
    }

    /**
     * Returns null when not running or already released. Under the lock it recomputes the output
     * size, swaps in a codec configured for the rotated size, and creates its surface before start
     * as MediaCodec requires. On an exception it returns null, unless the surface was already
     * created.
     */
    public Surface setOrientation(int degrees) {
        if (!running)return null;
        if (codec == null)return null;
        Surface surface=null;
        codecLock.lock();
        try {
            updateSize(degrees);
            releaseCodec();
            bufferInfo= new MediaCodec.BufferInfo();
            codec = VideoEncoderFactory.getVideoMediaCodec(this.config,degrees);
            surface = codec.createInputSurface();
            codec.start();
            codec.flush();
        } catch (Exception e) {
            e.printStackTrace();
            XLog.error(TAG, "setOrientation:error:" + e);
            UMCrash.generateCustomLog(e, "setOrientationException");
        }finally {
            codecLock.unlock();
        }
        return surface;
    }

    /**
     * Each pass takes the lock, waits up to 12000 microseconds for output, hands a ready buffer to
     * frameSink and releases it. Negative status codes, such as try-again or format changes, lead
     * only to a 5 ms sleep. The lock is released at the end of every pass, so stop and
     * setOrientation can get in between dequeues.
     */
    private void drainEncoder() {

        while (running) {
            codecLock.lock();
            // A released codec ends the loop; the unlock happens here because this branch never
            // reaches the finally below.
            if (codec == null) {
                codecLock.unlock();
                break;
            }

            try {
                int l = codec.getOutputBuffers().length;

                XLog.debug(TAG, "getOutputBuffers :" + l);
                int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 12000);
                XLog.debug("EncodeTime", "drainEncoder start: " + System.currentTimeMillis());
                if (encoderStatus >= 0) {
                    ByteBuffer encodedData = codec.getOutputBuffer(encoderStatus);
                    XLog.debug("EncodeTime", "drainEncoder output: " + System.currentTimeMillis());
                    if (frameSink!=null&&!paused) {
                        // The buffer is valid only until releaseOutputBuffer below, so the sink
                        // must consume or copy it inside onFrame.
                        frameSink.onFrame(encodedData, bufferInfo,outputWidth,outputHeight);
                    }
                    // false means the buffer is not rendered to a surface.
                    codec.releaseOutputBuffer(encoderStatus, false);
                } else {
                    XLog.debug(TAG, "drainEncoder: " + encoderStatus);
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        XLog.error(TAG, "drainEncoder: error ");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                XLog.error(TAG, "drainEncoder:e:" + e);
                UMCrash.generateCustomLog(e, "drainEncoderException");
                try {
                    Thread.sleep(5);
                } catch (InterruptedException ie) {
                    ie.printStackTrace();
                    XLog.error(TAG, "drainEncoder: error ");
                }
            }finally {
                codecLock.unlock();
            }
        }
    }
}
