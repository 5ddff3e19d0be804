package com.ralrerix.ralrerix_base_support.core;

import com.ralrerix.ralrerix_base_support.scheduler.ProviderSchedulers;

/**
 * Start hook of the support module: its schedulers are all it needs started.
 */
public final class BaseSupport {

    private BaseSupport() {
    }

    public static void init() {
        ProviderSchedulers.initialize();
    }
}
