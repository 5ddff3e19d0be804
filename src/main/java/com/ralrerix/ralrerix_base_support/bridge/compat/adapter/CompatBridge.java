package com.ralrerix.ralrerix_base_support.bridge.compat.adapter;

import com.ralrerix.ralrerix_base_support.scheduler.ProviderSchedulers;

/**
 * Start hook of the Rx compat bridge (RxCompat, RxSchedulers, CompatObserver): it runs on the
 * standard schedulers.
 */
public final class CompatBridge {

    private CompatBridge() {
    }

    public static void init() {
        ProviderSchedulers.initialize();
    }
}
