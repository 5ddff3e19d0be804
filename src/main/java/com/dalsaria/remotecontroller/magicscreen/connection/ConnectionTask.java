/*
 * Base for tasks that listen for incoming connections and report them to a ConnectionListener.
 * nextId hands out increasing ids starting at 1 from one atomic counter shared by all tasks, so
 * concurrent callers get distinct ids.
 */
package com.dalsaria.remotecontroller.magicscreen.connection;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class ConnectionTask {
    
    private static final AtomicInteger counter = new AtomicInteger();
    
    protected ConnectionListener listener;
    
    public void setListener(ConnectionListener listener) {
        this.listener = listener;
    }
    
    public static int nextId() {
        return counter.incrementAndGet();
    }
    
    /**
     * 启动监听，返回本地端口，失败返回-1
     */
    public abstract int startListening();
    
    public abstract void stop();
}
