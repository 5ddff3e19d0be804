/*
 * An empty Serializable marker event with no fields; its type alone is the signal.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class ConnectEvent implements Serializable {
    public ConnectEvent() {
        super();
    }
}
