package com.dalsaria.remotecontroller.magicscreen.decoder;

import com.dalsaria.remotecontroller.magicscreen.player.PlayInfo;
import com.dalsaria.remotecontroller.magicscreen.player.VideoFrame;

/**
 * Decodes frames onto the surface of the play info set before start().
 */
public interface VideoDecoder {
    void setPlayInfo(PlayInfo playInfo);

    /**
     * Returns false when the decoder could not be set up.
     */
    boolean start();

    void decode(VideoFrame frame);

    void release();
}
