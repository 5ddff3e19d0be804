/*
 * Keeps the RemoteControllerApplication passed to its constructor in one private field, set only
 * there.
 */
package com.dalsaria.remotecontroller.di.app;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

public class AppModule {

    private RemoteControllerApplication application;

    public AppModule(RemoteControllerApplication application) {
        this.application = application;
    }

}
