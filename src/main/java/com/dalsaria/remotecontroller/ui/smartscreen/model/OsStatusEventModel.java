/*
 * Wraps one OSStatusModel in a serializable holder. The constructor supplies it, and the setter
 * can replace it later.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class OsStatusEventModel implements Serializable {

    private OSStatusModel osStatusModel;

    public OsStatusEventModel(OSStatusModel osStatusModel) {
        this.osStatusModel = osStatusModel;
    }

    public OSStatusModel getOsStatusModel() {
        return osStatusModel;
    }

    public void setOsStatusModel(OSStatusModel osStatusModel) {
        this.osStatusModel = osStatusModel;
    }
}
