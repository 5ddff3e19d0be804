/*
 * Checks that the caller is on the Android main thread; otherwise it gives the observer an empty
 * disposable plus an IllegalStateException and returns false.
 */
package com.jakewharton.rxbinding3.a

import android.os.Looper
import io.reactivex.Observer
import io.reactivex.disposables.Disposables

internal fun a(observer: Observer<*>): Boolean {
    if (Looper.myLooper() != Looper.getMainLooper()) {
        observer.onSubscribe(Disposables.empty())
        observer.onError(IllegalStateException(
                "Expected to be called on the main thread but was ${Thread.currentThread().name}"))
        return false
    }
    return true
}
