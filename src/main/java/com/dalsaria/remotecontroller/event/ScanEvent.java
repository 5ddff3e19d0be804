/*
 * Empty serializable type with no fields, so an instance carries no data beyond its class.
 */
package com.dalsaria.remotecontroller.event;

import java.io.Serializable;

public class ScanEvent implements Serializable {
}
