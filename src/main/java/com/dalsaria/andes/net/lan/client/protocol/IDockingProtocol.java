package com.dalsaria.andes.net.lan.client.protocol;

/**
 * How a LAN client finds its server and keeps the link alive.
 */
public interface IDockingProtocol {

    void init(DockingCallback dockingCallback);

    byte[] getHeartProtocol();

    /**
     * Told the server's address once the protocol learns it.
     */
    interface DockingCallback {

        void onGetServerUri(String serverUri);
    }
}
