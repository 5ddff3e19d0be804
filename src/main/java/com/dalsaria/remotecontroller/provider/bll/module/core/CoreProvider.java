/*
 * Dagger-style factory for UserCache: get delegates to provideUserCache, which calls
 * CoreModule.createCoreController and throws NullPointerException on a null result. It does no
 * caching itself, so AppComponent wraps it in DoubleCheck to keep one UserCache.
 */
package com.dalsaria.remotecontroller.provider.bll.module.core;

import dagger.internal.Preconditions;
import com.dalsaria.remotecontroller.provider.bll.user.UserCache;

public final class CoreProvider implements dagger.internal.Factory<UserCache> {
    private final CoreModule module;

    public CoreProvider(CoreModule module) {

        this.module = module;
    }

    @Override
    public UserCache get() {
      return provideUserCache(module);
    }

    public static CoreProvider create(CoreModule module) {

        return new CoreProvider(module);
    }

    public static UserCache provideUserCache(CoreModule module) {

        return Preconditions.checkNotNullFromProvides(module.createCoreController());
    }
}
