/*
 * A Serializable event with no fields, used purely as a signal identified by its type.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class RequestDBDeviceConfigEvent implements Serializable {
    public RequestDBDeviceConfigEvent() {
        super();
    }
}
