/*
 * Creates a new UserCache on every call, for CoreProvider to supply.
 */
package com.dalsaria.remotecontroller.provider.bll.module.core;

import com.dalsaria.remotecontroller.provider.bll.user.UserCache;

public class CoreModule {
    public UserCache createCoreController() {
        return new UserCache();
    }
}
