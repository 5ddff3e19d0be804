package com.dalsaria.castscreen.codec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on one background thread, so a stop queued after a start runs
 * after it.
 */
public class AsyncRunner {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "AsyncRunner");
        thread.setDaemon(true);
        return thread;
    });

    public static void execute(Task task) {
        EXECUTOR.execute(task);
    }

    public abstract static class Task implements Runnable {
    }
}
