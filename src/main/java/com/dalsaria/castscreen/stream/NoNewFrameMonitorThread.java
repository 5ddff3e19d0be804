/*
 * Thread subclass that stores a maximum no-new-frame time in frameTimeout; its run method only
 * calls Thread.run.
 */
package com.dalsaria.castscreen.stream;

public class NoNewFrameMonitorThread extends Thread {
    //最大允许未接收到新帧时间
    int frameTimeout = 0;
    public NoNewFrameMonitorThread(int frameTimeout) {
        this.frameTimeout = frameTimeout;
    }

    @Override
    public void run() {
        super.run();

    }

}
