/*
 * An empty Serializable marker event; it carries nothing beyond its class.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class SelectAppRefreshEvent implements Serializable {
    public SelectAppRefreshEvent() {
        super();
    }
}
