/*
 * Holds a FlowableProcessor and tracks subscriptions made through its inner ManagedSubscriber, so
 * that cancelAll can cancel them together. Each ManagedSubscriber adds its Subscription to the
 * manager's shared list in onSubscribe, and only cancelAll removes entries. The list is a plain
 * ArrayList with no synchronisation. observeOn and subscribeOn each return a new Flowable on top
 * of the processor.
 */
package com.ralrerix.ralrerix_base_support.rx;

import android.util.Log;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.processors.FlowableProcessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SubscriptionManager<T> {
    /**
     * Completion and errors do not remove entries; only cancelAll clears them.
     */
    private List<Subscription> subscriptions = new ArrayList<>();

    private FlowableProcessor<T> processor;

    public SubscriptionManager(FlowableProcessor<T> processor) {
        this.processor = processor;
    }

    public FlowableProcessor<T> getProcessor() {
        return processor;
    }

    public Flowable<T> observeOn(Scheduler uiThread){
        // Any Scheduler is accepted, despite the parameter name.
        return getProcessor().observeOn(uiThread);
    }

    public Flowable<T> subscribeOn(Scheduler scheduler) {
        return getProcessor().subscribeOn(scheduler);
    }

    public void cancelAll() {
        Iterator<Subscription> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            Subscription subscription = iterator.next();
            if (subscription != null) {
                subscription.cancel();
                // Removal goes through the iterator to avoid a ConcurrentModificationException.
                // Null entries are skipped and stay in the list.
                iterator.remove();
            }
        }
    }

    /**
     * An inner class, so each subscriber must be created from a manager instance and registers
     * with that manager's list.
     */
    public abstract class ManagedSubscriber<X> implements Subscriber<X> {
        private final String TAG = ManagedSubscriber.class.getSimpleName();
        private Subscription subscription;
        private int initialRequest;
        private int prefetchCount;

        public ManagedSubscriber(int initialRequest, int prefetchCount) {
            this.initialRequest = initialRequest;
            this.prefetchCount = prefetchCount;
        }

        public ManagedSubscriber() {
            this(1, 1);
        }

        public void doOnSubscribe(Subscription s) {
        }

        public abstract void accept(X x);

        public void doOnError(Throwable t) {

        }

        public void doOnComplete() {

        }

        @Override
        public final void onSubscribe(Subscription s) {
            this.subscription = s;
            subscriptions.add(subscription);
            // With an initialRequest of zero or less no request is made, so no items arrive until
            // something else requests them.
            if (initialRequest > 0) {
                this.subscription.request(initialRequest);
            }
            try {
                doOnSubscribe(s);
            } catch (Throwable e) {
                Log.e(TAG, "onSubscribe", e);
            }
        }

        @Override
        public final void onNext(X x) {
            if (prefetchCount > 0) {
                // Unlike SafeSubscriber, the next batch is requested before accept runs. A
                // prefetchCount of zero or less stops requests after the initial batch.
                subscription.request(prefetchCount);
            }
            try {
                accept(x);
            } catch (Throwable e) {
                Log.e(TAG, "onNext", e);
            }
        }

        @Override
        public final void onComplete() {
            try {
                doOnComplete();
            } catch (Throwable e) {
                Log.e(TAG, "onComplete", e);
            }
        }

        @Override
        public final void onError(Throwable t) {
            try {
                doOnError(t);
            } catch (Throwable e) {
                Log.e(TAG, "onError", e);
            }
        }
    }
}
