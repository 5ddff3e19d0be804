/*
 * Starts and stops a source that delivers encoded buffers to the sink given by setSink.
 */
package com.dalsaria.castscreen.pipeline.controller;

import com.dalsaria.castscreen.audio.EncodedFrameListener;

public interface CaptureController {
    void setSink(EncodedFrameListener output);

    void start();

    void stop();

}
