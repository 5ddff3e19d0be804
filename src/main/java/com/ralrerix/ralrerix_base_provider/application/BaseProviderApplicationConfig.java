/*
 * Subclasses supply one protocol object through createBaseProtocol, and initApplicationConfig
 * registers it with the shared ModuleBridgeManager so other code can find it by type.
 */
package com.ralrerix.ralrerix_base_provider.application;

import com.dalsaria.leradbase.base_data.protocol.IBaseProtocol;

public abstract class BaseProviderApplicationConfig {

    public void initApplicationConfig() {
        ModuleBridgeManager.getInstance().registerProtocol(createBaseProtocol());
    }

    protected abstract IBaseProtocol createBaseProtocol();
}
