package com.ralrerix.ralrerix_base_support.func;

/**
 * A callback with one argument.
 */
public interface XFunc1<T> {
    void call(T t);
}
