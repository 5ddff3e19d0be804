package com.dalsaria.castscreen.stream.sender.control;

import com.dalsaria.castscreen.common.Holder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * First-in first-out queue of frames between the sender and its send thread. start() and stop()
 * report to the Lifecycle2 callback.
 */
public class FrameBuffer implements Controller {
    private final LinkedBlockingQueue<Holder> frames = new LinkedBlockingQueue<>();
    private Lifecycle2 lifecycle;

    @Override
    public void setMediaInfo(Holder holder) {
        frames.offer(holder);
    }

    @Override
    public void setLifecycle(Lifecycle2 lifecycle2) {
        this.lifecycle = lifecycle2;
    }

    @Override
    public void start() {
        if (lifecycle != null) {
            lifecycle.onOpen();
        }
    }

    @Override
    public void stop() {
        frames.clear();
        if (lifecycle != null) {
            lifecycle.onClose();
        }
    }

    /**
     * Waits up to 100 ms for a frame; null when none came or the waiting thread was interrupted.
     */
    @Override
    public Holder getMediaInfo() {
        try {
            return frames.poll(100, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return null;
        }
    }
}
