package com.ralrerix.ralrerix_base_support.scheduler;

import io.reactivex.schedulers.Schedulers;

/**
 * Start hook of the data layer's schedulers.
 */
public final class ProviderSchedulers {

    private ProviderSchedulers() {
    }

    /**
     * Starts RxJava's standard schedulers (again, after a shutdown).
     */
    public static void initialize() {
        Schedulers.start();
    }
}
