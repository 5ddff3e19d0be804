package com.ralrerix.ralrerix_base_support.rx;

import android.util.Log;

import io.reactivex.l;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.a.d;

/**
 * Records the subscription of every ManagedSubscriber so that cancelAll can cancel them together.
 */
public class SubscriptionManager<T> {
    private List<d> subscriptions = new ArrayList<>();

    private io.reactivex.processors.a_2<T> processor;

    public SubscriptionManager(io.reactivex.processors.a_2<T> processor) {
        this.processor = processor;
    }

    public io.reactivex.processors.a_2<T> getProcessor() {
        return processor;
    }

    public io.reactivex.b_2<T> observeOn(l uiThread){
        return getProcessor().b(uiThread);
    }

    /**
     * Null entries stay in the list. Subscriptions that already completed also stay until this
     * runs.
     */
    public void cancelAll() {
        Iterator<d> iterator = subscriptions.iterator();
        while (iterator.hasNext()) {
            d subscription = iterator.next();
            if (subscription != null) {
                subscription.c();
                iterator.remove();
            }
        }
    }

    /**
     * An inner class, so each instance registers with its enclosing manager when it is subscribed.
     */
    public abstract class ManagedSubscriber<X> implements org.a.c<X> {
        private final String TAG = ManagedSubscriber.class.getSimpleName();
        private d subscription;
        private int initialRequest;
        private int prefetchCount;

        public ManagedSubscriber(int initialRequest, int prefetchCount) {
            this.initialRequest = initialRequest;
            this.prefetchCount = prefetchCount;
        }

        public ManagedSubscriber() {
            this(1, 1);
        }

        public void doOnSubscribe(d s) {
        }

        public abstract void accept(X x);

        public void doOnError(Throwable t) {

        }

        public void doOnComplete() {

        }

        @Override
        public final void a(d s) {
            this.subscription = s;
            subscriptions.add(subscription);
            // A count of zero or less requests nothing. Items then flow only if doOnSubscribe
            // requests them.
            if (initialRequest > 0) {
                this.subscription.a(initialRequest);
            }
            try {
                doOnSubscribe(s);
            } catch (Throwable e) {
                Log.e(TAG, "onSubscribe", e);
            }
        }

        @Override
        public final void b(X x) {
            // More items are requested before accept runs, the reverse of SafeSubscriber's order.
            // A count of zero or less stops further demand.
            if (prefetchCount > 0) {
                subscription.a(prefetchCount);
            }
            try {
                accept(x);
            } catch (Throwable e) {
                Log.e(TAG, "onNext", e);
            }
        }

        @Override
        public final void q_() {
            try {
                doOnComplete();
            } catch (Throwable e) {
                Log.e(TAG, "onComplete", e);
            }
        }

        @Override
        public final void a(Throwable t) {
            try {
                doOnError(t);
            } catch (Throwable e) {
                Log.e(TAG, "onError", e);
            }
        }
    }
}
