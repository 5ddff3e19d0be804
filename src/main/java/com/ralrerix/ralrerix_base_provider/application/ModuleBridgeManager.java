/*
 * Keeps one process-wide set of registered protocol objects and hands back the first one that is
 * an instance of a requested class or interface, or null when none matches.
 */
package com.ralrerix.ralrerix_base_provider.application;

import com.dalsaria.leradbase.base_data.protocol.IBaseProtocol;

import java.util.HashSet;

public class ModuleBridgeManager {

    private static final ModuleBridgeManager INSTANCE = new ModuleBridgeManager();

    private final HashSet<IBaseProtocol> iBaseProtocols = new HashSet<>();

    private ModuleBridgeManager() {

    }

    public static ModuleBridgeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes in this package such as BaseProviderApplicationConfig can
     * register; a null argument is ignored and the HashSet keeps one copy of equal objects.
     */
    void registerProtocol(IBaseProtocol iBaseProtocol) {
        if (iBaseProtocol == null) {
            return;
        }
        iBaseProtocols.add(iBaseProtocol);
    }

    /**
     * HashSet iteration order is unspecified, so if two registered objects match protocolClass
     * either one may be returned.
     */
    public <T> T getModuleProtocol(Class<T> protocolClass) {
        T protocol = null;
        try {
            for (IBaseProtocol iBaseProtocol : iBaseProtocols) {
                if (protocolClass.isInstance(iBaseProtocol)) {
                    protocol = protocolClass.cast(iBaseProtocol);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return protocol;
    }
}
