/*
 * Supplies an XRequestCreator built with its no-argument constructor, scoped so one user component
 * shares a single instance.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.net;

import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.dal.http.XRequestCreator;

import dagger.Module;
import dagger.Provides;

@Module
public class ProviderUserNetworkModule {

    @Provides
    @Provider_Scope_User
    public XRequestCreator providerXRequestCreator() {
        return new XRequestCreator();
    }

}
