/*
 * Runs submitted tasks on the thread of a given Handler's Looper.
 */
package com.wangjie.seizerecyclerview.async;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    final Handler handler;

    public HandlerExecutor(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // If the caller is already on that thread, the task runs inline before any queued
        // messages; otherwise it is posted to the handler's queue.
        if (Looper.myLooper() == handler.getLooper())
            command.run();
        else
            handler.post(command);
    }

}
