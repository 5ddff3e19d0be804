package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.common.Factory;
import com.dalsaria.remotecontroller.magicscreen.decode.IVideoCodec;
import com.dalsaria.remotecontroller.magicscreen.decode.VideoMediaCodec;

/**
 * Each create() returns a new VideoMediaCodec, so every startPlay gets a fresh decoder.
 */
public class VideoPlayerFactory implements Factory<IVideoCodec> {
    @Override
    public IVideoCodec create() {
        return new VideoMediaCodec();
    }
}
