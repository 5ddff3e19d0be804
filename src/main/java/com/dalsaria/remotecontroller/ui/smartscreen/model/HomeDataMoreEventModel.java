/*
 * Has no fields, so an instance carries no data and only its type tells it apart from other
 * objects.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class HomeDataMoreEventModel implements Serializable {

    public HomeDataMoreEventModel() {
    }
}
