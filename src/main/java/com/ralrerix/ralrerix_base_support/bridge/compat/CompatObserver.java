package com.ralrerix.ralrerix_base_support.bridge.compat;

import android.util.Log;

import com.ralrerix.ralrerix_base_support.bridge.compat.subscriber.RxCompatException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer whose errors always arrive as RxCompatException.
 */
public abstract class CompatObserver<T> implements Observer<T> {
    private static final String TAG = "CompatObserver";

    /** Code of an error that did not come with one. */
    public static final int CODE_UNKNOWN = -1;

    @Override
    public final void onSubscribe(Disposable d) {
        onSubscribeCompat(d);
    }

    @Override
    public final void onNext(T t) {
        onNextCompat(t);
    }

    @Override
    public final void onError(Throwable e) {
        onErrorCompat(e instanceof RxCompatException ? (RxCompatException) e
                : new RxCompatException(CODE_UNKNOWN, e.getMessage(), e));
    }

    @Override
    public final void onComplete() {
        onCompleteCompat();
    }

    public void onSubscribeCompat(Disposable d) {
    }

    public abstract void onNextCompat(T t);

    public void onErrorCompat(RxCompatException e) {
        Log.e(TAG, "code " + e.getCode() + ": " + e.getMessage(), e);
    }

    public void onCompleteCompat() {
    }
}
