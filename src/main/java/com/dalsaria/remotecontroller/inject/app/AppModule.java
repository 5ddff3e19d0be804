/*
 * Dagger module that stores the RemoteControllerApplication passed to its constructor and declares
 * no provider methods.
 */
package com.dalsaria.remotecontroller.inject.app;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

import dagger.Module;

@Module
public class AppModule {
    private RemoteControllerApplication application;

    public AppModule(RemoteControllerApplication application) {
        this.application = application;
    }
}
