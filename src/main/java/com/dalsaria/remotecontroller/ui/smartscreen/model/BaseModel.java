/*
 * Empty serializable supertype that the list row models in this package extend.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
