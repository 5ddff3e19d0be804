package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.queue.FrameQueue;

/**
 * VideoPlayerView calls start() on the source before the decoder thread begins taking frames.
 */
public interface FrameSource {
    FrameQueue<VideoFrame> getFrameQueue();
    void registerAcceptStateListener(AcceptStateListener listener);
    void start();
}
