package com.dalsaria.remotecontroller.magicscreen.stream;

import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;

/**
 * Takes frames that are ready for the decoder.
 */
public interface FrameSink {
    void dispatch(VideoFrame frame);
}
