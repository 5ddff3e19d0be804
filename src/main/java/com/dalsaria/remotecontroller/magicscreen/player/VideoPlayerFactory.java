/*
 * Factory that returns a new DefaultVideoDecoder on each create call. PlayerView passes one to
 * every PlayController it builds.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.decoder.DefaultVideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.decoder.VideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.factory.Factory;

public class VideoPlayerFactory implements Factory<VideoDecoder> {
    @Override
    public VideoDecoder create() {
        return new DefaultVideoDecoder();
    }
}
