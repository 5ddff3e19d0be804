package com.dalsaria.remotecontroller.magicscreen.stream;

/**
 * Turns whole NAL units into frames for its sink.
 */
public interface StreamWriter {
    void setSink(FrameSink sink);

    void write(byte[] data, int orientation, int width, int height);
}
