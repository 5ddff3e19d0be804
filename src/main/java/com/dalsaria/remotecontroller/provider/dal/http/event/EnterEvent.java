/*
 * An empty Serializable event with no fields or state; receivers react only to its type.
 */
package com.dalsaria.remotecontroller.provider.dal.http.event;

import java.io.Serializable;

public class EnterEvent implements Serializable{
    public EnterEvent() {
        super();
    }
}
