/*
 * Has no fields, so instances differ only by type and identity.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class ConnectEvent implements Serializable {
}
