/*
 * Contract for a screen source: give it a config and a listener, then start it, which reports
 * success as a boolean; stop ends it and setRotation changes the output orientation.
 */
package com.dalsaria.castscreen.pipeline.capture;

import com.dalsaria.castscreen.config.VideoConfig;
import com.dalsaria.castscreen.callback.FrameCallback;

public interface ScreenCapture {
    void setConfig(VideoConfig config);

    void setListener(FrameCallback listener);

    boolean start();

    void stop();

    void setRotation(int rotation);
}
