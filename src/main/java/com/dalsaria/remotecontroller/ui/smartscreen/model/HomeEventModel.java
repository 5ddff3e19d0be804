/*
 * Has no fields, so only its type tells it apart from other objects.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class HomeEventModel implements Serializable {

    public HomeEventModel() {
    }
}
