package com.ralrerix.ralrerix_base_support.bridge.compat.scheduler;

import com.ralrerix.ralrerix_base_support.scheduler.ProviderSchedulers;

/**
 * Start hook of the UI process's schedulers: the same schedulers as the data layer's.
 */
public final class AppSchedulers {

    private AppSchedulers() {
    }

    public static void initialize() {
        ProviderSchedulers.initialize();
    }
}
