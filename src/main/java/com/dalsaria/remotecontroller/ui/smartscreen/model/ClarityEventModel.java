/*
 * Wraps one ClarityModel in a serializable holder. The constructor sets it, and the setter may
 * swap it for another later.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class ClarityEventModel implements Serializable {

    private ClarityModel clarityModel;

    public ClarityEventModel(ClarityModel clarityModel) {
        this.clarityModel = clarityModel;
    }

    public ClarityModel getClarityModel() {
        return clarityModel;
    }

    public void setClarityModel(ClarityModel clarityModel) {
        this.clarityModel = clarityModel;
    }
}
