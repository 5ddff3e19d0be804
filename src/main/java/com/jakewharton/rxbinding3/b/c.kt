/*
 * Observable that, when subscribed on the main thread, installs a click listener on the view and
 * emits Unit for each click until disposed. The listener also serves as the disposable handed to
 * the observer, and disposing it clears the view's click listener. Subscribing replaces any
 * listener already set on the view.
 */
package com.jakewharton.rxbinding3.b

import android.view.View
import com.jakewharton.rxbinding3.a.a
import io.reactivex.Observable
import io.reactivex.Observer

internal class c(
        private val view: View
) : Observable<Unit>() {

    override fun subscribeActual(observer: Observer<in Unit>) {
        // Off the main thread, a has already reported the error, so nothing is installed.
        if (!a(observer)) {
            return
        }
        val listener = a_2(view, observer)
        // The observer receives its disposable before the listener is attached, so no click can be
        // delivered first.
        observer.onSubscribe(listener)
        view.setOnClickListener(listener)
    }

    private class a_2 internal constructor(
            private val view: View,
            private val observer: Observer<in Unit>
    ) : io.reactivex.android.MainThreadDisposable(), View.OnClickListener {

        override fun onClick(v: View) {
            // Clicks are forwarded only while isDisposed() returns false.
            if (!isDisposed()) {
                observer.onNext(Unit)
            }
        }

        override fun onDispose() {
            // MainThreadDisposable runs onDispose on the main thread, where clearing the listener
            // touches the view safely.
            view.setOnClickListener(null)
        }
    }
}
