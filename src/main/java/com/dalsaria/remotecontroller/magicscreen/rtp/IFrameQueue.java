/*
 * Contract for a frame buffer: put adds a frame, take removes the head, clear empties it, and
 * start/stop set a flag that isStart reports.
 */
package com.dalsaria.remotecontroller.magicscreen.rtp;

public interface IFrameQueue<T> {

    T take();

    void clear();

    void stop();

    boolean isStart();

    void start();

    void put(T frame);
}
