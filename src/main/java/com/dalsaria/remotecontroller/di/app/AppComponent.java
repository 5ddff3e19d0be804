package com.dalsaria.remotecontroller.di.app;

/**
 * Declares no members, so a built component exposes no bindings.
 */
public interface AppComponent {

}
