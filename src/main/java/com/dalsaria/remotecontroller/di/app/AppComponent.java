package com.dalsaria.remotecontroller.di.app;

/**
 * Declares no members of its own; it stands where the older UserComponent takes its AppComponent.
 */
public interface AppComponent extends com.dalsaria.remotecontroller.inject.app.AppComponent {

}
