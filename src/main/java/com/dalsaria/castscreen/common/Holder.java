/*
 * Public mutable triple: a value with an index and a count, not checked against each other.
 */
package com.dalsaria.castscreen.common;

public class Holder<T> {
    public T value;
    public int index;
    public int count;


    public Holder(T value, int index, int count) {
        this.value = value;
        this.index = index;
        this.count = count;
    }
}
