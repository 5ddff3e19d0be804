package com.ralrerix.ralrerix_base_support.rxbus;

import com.ralrerix.ralrerix_base_support.rx.SubscriptionManager;

import io.reactivex.processors.FlowableProcessor;

/**
 * A registration on RxBus2: a SubscriptionManager whose recorded subscribers take onNextCompat.
 */
public class RxBusSubscription<T> extends SubscriptionManager<T> {

    public RxBusSubscription(FlowableProcessor<T> processor) {
        super(processor);
    }

    /**
     * Recorded by its enclosing registration, so unregister cancels it.
     */
    public abstract class RestrictedSubscriber<X> extends ManagedSubscriber<X> {

        public abstract void onNextCompat(X x);

        @Override
        public final void accept(X x) {
            onNextCompat(x);
        }
    }
}
