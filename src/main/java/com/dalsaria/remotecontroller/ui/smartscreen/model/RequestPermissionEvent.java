/*
 * Has no fields, so an instance carries no data and only its type identifies it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class RequestPermissionEvent implements Serializable {
    public RequestPermissionEvent() {
    }
}
