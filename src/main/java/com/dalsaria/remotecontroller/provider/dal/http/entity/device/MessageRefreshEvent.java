/*
 * Serializable type with no fields or methods, so an instance carries no data beyond its type.
 */
package com.dalsaria.remotecontroller.provider.dal.http.entity.device;

import java.io.Serializable;

public class  MessageRefreshEvent implements Serializable {
}
