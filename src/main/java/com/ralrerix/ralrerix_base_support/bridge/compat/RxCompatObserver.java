package com.ralrerix.ralrerix_base_support.bridge.compat;

/**
 * CompatObserver under the name the request code uses.
 */
public abstract class RxCompatObserver<T> extends CompatObserver<T> {
}
