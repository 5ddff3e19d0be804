/*
 * Captures the screen by mirroring a MediaProjection into a virtual display whose surface is the
 * input of a VideoEncoder, and that encoder delivers frames to the FrameCallback. start, stop and
 * setRotation are synchronized, so the display and encoder are never rebuilt and torn down at
 * once. setListener is not synchronized, and the listener reaches the encoder only at the next
 * start.
 */
package com.dalsaria.castscreen.pipeline.capture;

import android.hardware.display.VirtualDisplay;
import android.media.projection.MediaProjection;
import android.view.Surface;

import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.castscreen.callback.FrameCallback;
import com.dalsaria.castscreen.factory.VideoEncoderFactory;
import com.dalsaria.castscreen.encoder.VideoEncoder;
import com.dalsaria.xlog.XLog;

public class ProjectionScreenCapture implements ScreenCapture {
    private static final String TAG = ProjectionScreenCapture.class.getSimpleName();
    private VideoConfig config = VideoConfig.defaultConfig();

    private MediaProjection projection;
    private VideoEncoder surfaceInput;

    private FrameCallback listener;
    private VirtualDisplay virtualDisplay;

    public ProjectionScreenCapture(MediaProjection projection) {
        this.projection = projection;
    }

    @Override
    public synchronized void setRotation(int rotation) {
        // Does nothing before a successful start or after stop.
        if (surfaceInput == null || virtualDisplay == null) return;
        int width = VideoEncoderFactory.alignToMacroblock(config.width);
        int height = VideoEncoderFactory.alignToMacroblock(config.height);
        // Quarter turns swap the axes. With the default 720x1280 config, rotation 90 or 270 takes
        // width from 1280 and height from 720, while 0 and 180 keep 720x1280; each value passes
        // through alignToMacroblock.
        if (rotation % 180 == 90) {
            width = VideoEncoderFactory.alignToMacroblock(config.height);
            height = VideoEncoderFactory.alignToMacroblock(config.width);
        }
        Surface surface = surfaceInput.setOrientation(rotation);
        // A null surface from the encoder leaves the display on its old surface and size.
        if (surface != null) {
            virtualDisplay.setSurface(surface);
            virtualDisplay.resize(width, height, 1);
        }
    }

    @Override
    public synchronized boolean start() {
        surfaceInput = new VideoEncoder(config);
        // The encoder's input surface becomes the virtual display's target, so frames drawn there
        // go straight into the encoder.
        Surface surface = surfaceInput.getInputSurface();
        try {
            surfaceInput.start();
        } catch (Exception e) {
            e.printStackTrace();
            stop();
            return false;
        }

        // Uses whatever listener is set at this moment; a listener set later is not passed on.
        surfaceInput.setFrameSink(listener);

        int width = VideoEncoderFactory.alignToMacroblock(config.width);
        int height = VideoEncoderFactory.alignToMacroblock(config.height);

        try {
            virtualDisplay = projection.createVirtualDisplay("ScreenRecord", width, height, 1,
                    1, surface, null, null);
        } catch (Exception e) {
            XLog.logThrowable(TAG, "start: createVirtualDisplay error :", e);
            stop();
            return false;
        }
        return true;
    }

    @Override
    public synchronized void stop() {
        if (surfaceInput != null) {
            surfaceInput.setFrameSink(null);
            surfaceInput.stop();
            surfaceInput = null;
        }
        // Stopping releases the MediaProjection and nulls it. A later start on this instance then
        // fails at createVirtualDisplay, where the exception is caught and false is returned.
        if (projection != null) {
            try {
                projection.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            projection = null;
        }

        if (virtualDisplay != null) {
            try {
                virtualDisplay.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            virtualDisplay = null;
        }
    }

    @Override
    public void setListener(FrameCallback listener) {
        this.listener = listener;
    }

    @Override
    public void setConfig(VideoConfig config) {
        this.config = config;
    }
}
