/*
 * Gives PlayController a new DefaultVideoDecoder on every create() call, so each playback start
 * gets its own decoder instance.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.decoder.DefaultVideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.decoder.VideoDecoder;
import com.dalsaria.remotecontroller.magicscreen.factory.Factory;

public class DecoderFactory implements Factory<VideoDecoder> {
    @Override
    public VideoDecoder create() {
        return createDecoder();
    }

    public VideoDecoder createDecoder(){
        return new DefaultVideoDecoder();
    }
}
