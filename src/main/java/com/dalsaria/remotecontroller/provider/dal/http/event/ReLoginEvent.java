/*
 * A fieldless Serializable event class; an instance carries no data, only its type.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class ReLoginEvent implements Serializable {
    public ReLoginEvent() {
        super();
    }
}
