/*
 * Wraps the application object given to its constructor; ProviderComponentImpl's Builder only
 * null-checks one and drops it.
 */
package com.dalsaria.remotecontroller.component;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

public class ApplicationModule {

    private RemoteControllerApplication application;

    public ApplicationModule(RemoteControllerApplication application) {
        this.application = application;
    }
}
