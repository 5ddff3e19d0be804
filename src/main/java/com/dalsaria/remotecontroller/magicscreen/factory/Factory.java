package com.dalsaria.remotecontroller.magicscreen.factory;

/**
 * Makes a new T on each call.
 */
public interface Factory<T> {
    T create();
}
