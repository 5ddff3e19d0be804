/*
 * Dagger module that binds CurrentLoginCache for components carrying the Provider_Scope_User
 * scope.
 */
package com.dalsaria.remotecontroller.provider.bll.inject.cache;

import com.dalsaria.remotecontroller.provider.bll.inject.scope.Provider_Scope_User;
import com.dalsaria.remotecontroller.provider.bll.interactor.cache.CurrentLoginCache;

import dagger.Module;
import dagger.Provides;

/**
 * 类描述 : 缓存Compnent Module
 */
@Module
public class ProviderUserCacheModule {
    @Provides
    @Provider_Scope_User
    public CurrentLoginCache providerCurrentLoginCache() {
        // A new cache is built on every call, so reuse within one component depends on the scope
        // annotation above.
        return new CurrentLoginCache();
    }

}
