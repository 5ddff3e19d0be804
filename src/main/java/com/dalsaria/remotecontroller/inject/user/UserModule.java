/*
 * Dagger module of the user graph; it only stores the application passed to its constructor.
 */
package com.dalsaria.remotecontroller.inject.user;

import com.dalsaria.remotecontroller.RemoteControllerApplication;

import dagger.Module;

@Module
public class UserModule {
    private RemoteControllerApplication application;

    public UserModule(RemoteControllerApplication application) {
        this.application = application;
    }
}
