/*
 * Application-scoped Dagger component built from AppModule; inject fills the injectable members of
 * a given RemoteControllerApplication.
 */
package com.dalsaria.remotecontroller.inject.app;

import com.dalsaria.remotecontroller.RemoteControllerApplication;
import com.dalsaria.remotecontroller.inject.scope.Scope_Application;

import dagger.Component;

@Scope_Application
@Component(
        modules = AppModule.class
)
public interface AppComponent {

    void inject(RemoteControllerApplication application);

}
