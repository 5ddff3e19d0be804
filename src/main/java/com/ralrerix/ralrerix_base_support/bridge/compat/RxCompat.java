package com.ralrerix.ralrerix_base_support.bridge.compat;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Where a stream runs: network work on the io pool, database work on one background thread,
 * results on the Android main thread.
 */
public final class RxCompat {
    private static final Scheduler DB = Schedulers.single();

    private RxCompat() {
    }

    public static <T> ObservableTransformer<T, T> subscribeOnNet() {
        return upstream -> upstream.subscribeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> observableOnNet() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> subscribeOnDb() {
        return upstream -> upstream.subscribeOn(DB);
    }

    public static <T> ObservableTransformer<T, T> observableOnMain() {
        return upstream -> upstream.observeOn(AndroidSchedulers.mainThread());
    }

    public static Scheduler getSchedulerOnMain() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler getSchedulerOnDb() {
        return DB;
    }
}
