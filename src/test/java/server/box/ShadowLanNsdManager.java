package server.box;

import android.net.Network;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowNsdManager;

/**
 * Part of the box stand-in (see stubs/server/box/BoxServer): the LAN's mDNS under Robolectric. A
 * service registered through NsdManager (the box) is found by discoverServices of its type and
 * resolved by resolveService, with its host, port and attributes; the box that the start command
 * asked for starts when discovery starts. Set for the tests and the start in robolectric.properties.
 */
@Implements(NsdManager.class)
public class ShadowLanNsdManager extends ShadowNsdManager {

    private static final List<NsdServiceInfo> registered = new CopyOnWriteArrayList<>();

    @Implementation
    @Override
    protected void registerService(NsdServiceInfo serviceInfo, int protocolType, Executor executor,
                                   NsdManager.RegistrationListener listener) {
        super.registerService(serviceInfo, protocolType, executor, listener);
        registered.add(serviceInfo);
    }

    @Implementation
    @Override
    protected void unregisterService(NsdManager.RegistrationListener listener) {
        registered.remove(getRegisteredServiceInfo(listener));
        super.unregisterService(listener);
    }

    @Implementation
    @Override
    protected void discoverServices(String serviceType, int protocolType, Network network, Executor executor,
                                    NsdManager.DiscoveryListener listener) {
        super.discoverServices(serviceType, protocolType, network, executor, listener);
        try {
            // the box that the start command asked for starts and registers now
            BoxServer.announce(RuntimeEnvironment.getApplication());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (NsdServiceInfo info : registered) {
            if (sameType(serviceType, info.getServiceType())) {
                executor.execute(() -> listener.onServiceFound(info));
            }
        }
    }

    @Implementation
    @Override
    protected void resolveService(NsdServiceInfo serviceInfo, NsdManager.ResolveListener listener) {
        for (NsdServiceInfo info : registered) {
            if (info.getServiceName().equals(serviceInfo.getServiceName())
                    && sameType(serviceInfo.getServiceType(), info.getServiceType())) {
                listener.onServiceResolved(info);
                return;
            }
        }
        super.resolveService(serviceInfo, listener);
    }

    private static boolean sameType(String a, String b) {
        return a != null && b != null && a.replaceAll("\\.$", "").equals(b.replaceAll("\\.$", ""));
    }

    @Resetter
    public static void reset() {
        registered.clear();
        ShadowNsdManager.reset();
    }
}
