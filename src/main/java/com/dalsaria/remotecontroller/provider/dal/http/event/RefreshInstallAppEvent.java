/*
 * An empty Serializable marker event; it has no fields, so its class is the whole message.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class RefreshInstallAppEvent implements Serializable {
    public RefreshInstallAppEvent() {
        super();
    }
}
