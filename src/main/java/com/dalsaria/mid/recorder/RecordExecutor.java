package com.dalsaria.mid.recorder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs capture loops one at a time on a background thread.
 */
public class RecordExecutor {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public void exec(Runnable runnable) {
        executor.execute(runnable);
    }
}
