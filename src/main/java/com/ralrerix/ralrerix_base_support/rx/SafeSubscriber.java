package com.ralrerix.ralrerix_base_support.rx;

import android.util.Log;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Reactive Streams subscriber base class that requests initialRequest items on subscription and
 * prefetchCount more after each item. Every signal is routed to an overridable hook, and any
 * exception a hook throws is logged instead of propagated. Subclasses must implement accept; the
 * other hooks default to no-ops.
 */
public abstract class SafeSubscriber<T> implements Subscriber<T> {
    private static final String TAG = SafeSubscriber.class.getSimpleName();
    private Subscription subscription;
    private int initialRequest;
    private int prefetchCount;

    public SafeSubscriber() {
        // The defaults request one item at a time.
        this(1, 1);
    }

    public SafeSubscriber(int initialRequest, int prefetchCount) {
        this.initialRequest = initialRequest;
        this.prefetchCount = prefetchCount;
    }

    @Override
    public final void onSubscribe(Subscription s) {
        this.subscription = s;
        // The request is made before doOnSubscribe runs, so a publisher that emits synchronously
        // can call onNext before the hook has finished.
        this.subscription.request(initialRequest);
        try {
            doOnSubscribe(s);
        } catch (Throwable e) {
            Log.e(TAG, "onSubscribe:", e);
        }
    }

    @Override
    public final void onNext(T t) {
        try {
            accept(t);
        } catch (Throwable e) {
            Log.e(TAG, "onNext:", e);
        }
        // The next request is made even when accept threw, so one failing item does not stall the
        // stream.
        subscription.request(prefetchCount);
    }

    @Override
    public final void onComplete() {
        try {
            doOnComplete();
        } catch (Throwable e) {
            Log.e(TAG, "onComplete:", e);
        }
    }

    @Override
    public final void onError(Throwable t) {
        try {
            doOnError(t);
        } catch (Throwable e) {
            Log.e(TAG, "onError:", e);
        }
    }

    public void doOnSubscribe(Subscription s) {}

    public abstract void accept(T t);

    public void doOnError(Throwable t) {}

    public void doOnComplete() {}
}
