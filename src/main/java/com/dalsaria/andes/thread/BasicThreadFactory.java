package com.dalsaria.andes.thread;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads of the scheduled pool and keeps them from holding the process open.
 */
class BasicThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(0);

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "com.dalsaria.andes-scheduled-" + count.incrementAndGet());
        thread.setDaemon(true);
        return thread;
    }

    static class DefaultThreadBuilder implements ThreadBuilder<BasicThreadFactory> {

        @Override
        public BasicThreadFactory build() {
            return new BasicThreadFactory();
        }
    }
}
