/*
 * Minimal builder contract: build() returns the finished object of type T.
 */
package com.dalsaria.andes.thread;

interface ThreadBuilder<T> {

    T build();
}
