package com.ralrerix.ralrerix_base_support.rxbus;

import com.ralrerix.ralrerix_base_support.rx.SafeSubscriber;

/**
 * A SafeSubscriber for bus events that takes them in onNextCompat.
 */
public abstract class RestrictedSubscriber<T> extends SafeSubscriber<T> {

    public abstract void onNextCompat(T t);

    @Override
    public final void accept(T t) {
        onNextCompat(t);
    }
}
