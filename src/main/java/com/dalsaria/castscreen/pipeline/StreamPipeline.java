/*
 * Wires a screen capture to a stream encoder and a packet sender, acting as the callback at each
 * stage. Raw frames from the capture arrive in onFrame, and encoded buffers from the optional
 * controller arrive in onEncodedFrame; both go to the encoder. The encoder's packets come back
 * through onPacket and are written to the sender. The encoder and sender must be set before start,
 * whose work runs as an AsyncRunner task.
 */
package com.dalsaria.castscreen.pipeline;

import android.media.MediaCodec;

import com.dalsaria.castscreen.audio.EncodedFrameListener;
import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.castscreen.pipeline.controller.CaptureController;
import com.dalsaria.castscreen.pipeline.capture.ScreenCapture;
import com.dalsaria.castscreen.callback.FrameCallback;
import com.dalsaria.castscreen.codec.AsyncRunner;
import com.dalsaria.castscreen.stream.encoder.Encoder;
import com.dalsaria.castscreen.stream.sender.Sender;
import com.dalsaria.xlog.XLog;

import java.nio.ByteBuffer;

public class StreamPipeline implements EncodedFrameListener, FrameCallback, Encoder.OutputCallback {
    private static final String TAG = StreamPipeline.class.getSimpleName();
    private CaptureController controller;
    private ScreenCapture capture;
    private Encoder streamEncoder;
    private Sender packetSender;

    public StreamPipeline(ScreenCapture capture, CaptureController controller) {
        this.controller = controller;
        this.capture = capture;
    }

    /**
     * Forwards to the capture, which reads the config when it starts, so call this before start.
     */
    public void setConfig(VideoConfig config) {
        capture.setConfig(config);
    }

    /**
     * Registers this pipeline as the encoder's output callback, so packets reach onPacket and then
     * the sender.
     */
    public void setStreamEncoder(Encoder encoder) {
        this.streamEncoder = encoder;
        this.streamEncoder.setOutputCallback(this);
    }

    public void setPacketSender(Sender sender) {
        this.packetSender = sender;
    }

    public void start() {
        XLog.debug(TAG, "start: ");
        AsyncRunner.execute(new AsyncRunner.Task() {
            @Override
            public void run() {
                // If the encoder or sender is missing, the task ends silently and capture is never
                // started.
                if (streamEncoder == null) {
                    return;
                }
                if (packetSender == null) {
                    return;
                }

                streamEncoder.release();
                packetSender.open();

                // The listener must be set before capture.start, because ProjectionScreenCapture
                // hands it to its encoder only inside start.
                capture.setListener(StreamPipeline.this);
                boolean result = capture.start();
                // The controller is optional; when present, it feeds buffers back through
                // onEncodedFrame.
                if (controller != null) {
                    controller.setSink(StreamPipeline.this);
                    controller.start();
                }

                // A failed capture start is reported to the sender as a message, and the sender
                // stays open.
                if (!result) {
                    packetSender.setSource("createVirtualDisplay fail");
                }
            }
        });

    }

    public void stop() {
        XLog.debug(TAG, "stop: ");
        AsyncRunner.execute(new AsyncRunner.Task() {
            @Override
            public void run() {
                // Sources are detached and stopped first and the sender is closed after them,
                // reversing the order used in start.
                if (controller != null) {
                    controller.setSink(null);
                    controller.stop();
                }
                if (capture != null) {
                    capture.setListener(null);
                    capture.stop();
                }
                if (packetSender != null) {
                    packetSender.close();
                }
                if (streamEncoder != null) {
                    streamEncoder.start();
                }
            }
        });
    }

    public void setRotation(int rotation) {
        capture.setRotation(rotation);
    }

    @Override
    public void onEncodedFrame(ByteBuffer buffer, MediaCodec.BufferInfo info) {
        // Reads the field once into a local, so a concurrent setStreamEncoder cannot swap it
        // between the null check and the call.
        Encoder encoder = streamEncoder;
        if (encoder != null) {
            encoder.encode(buffer, info);
        }
    }

    @Override
    public void onFrame(ByteBuffer buffer, MediaCodec.BufferInfo info, int rotation, int fps) {
        if (streamEncoder != null) {
            // Timestamps logged under EncodeTime here and in onPacket let the encode delay be read
            // from the log.
            XLog.debug("EncodeTime", "onVideoEncode: " + System.currentTimeMillis());
            streamEncoder.encodeFrame(buffer, info, rotation, fps);
        }
    }

    @Override
    public void onPacket(byte[] data, int type, int ts, int vWidth) {

        if (packetSender != null) {
            XLog.debug("EncodeTime", "onPacket : " + System.currentTimeMillis());
            packetSender.write(data, type, ts, vWidth);
        }
    }
}
