/*
 * Frame supplier with start and stop control. PlayerView registers for its accept-state changes
 * and reads its video queue.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import com.dalsaria.remotecontroller.magicscreen.rtp.IFrameQueue;

public interface Source {
    void setAcceptStateListener(AcceptStateListener acceptStateListener);
    IFrameQueue<VideoFrame> getAudioFrameQueue();
    IFrameQueue<VideoFrame> getVideoFrameQueue();
    void startSource();
    void stopSource();
}
