package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;

/**
 * VideoPlayerView calls start() on the source before the decoder thread begins taking frames, and
 * stopSource() when it stops.
 */
public interface FrameSource {
    IFrameQueue<VideoFrame> getFrameQueue();
    void registerAcceptStateListener(AcceptStateListener listener);
    void start();
    void stopSource();
}
