package com.allalor.mvp.core.injector;

/**
 * Marker of a class that fills the injected fields of T through its static methods.
 */
public interface MembersInjector<T> {
}
