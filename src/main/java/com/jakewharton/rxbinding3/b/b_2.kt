/*
 * Exposes clicks on a view as an Observable that emits Unit for each click.
 */
package com.jakewharton.rxbinding3.b

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = c(this)
