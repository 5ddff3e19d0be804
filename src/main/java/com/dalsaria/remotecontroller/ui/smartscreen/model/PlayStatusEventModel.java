/*
 * Wraps one PlayStatusModel in a serializable holder. The constructor sets it, and the setter can
 * replace it afterwards.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class PlayStatusEventModel implements Serializable {

    private PlayStatusModel playStatusModel;

    public PlayStatusEventModel (PlayStatusModel playStatusModel) {
        this.playStatusModel = playStatusModel;
    }

    public PlayStatusModel getPlayStatusModel() {
        return playStatusModel;
    }

    public void setPlayStatusModel(PlayStatusModel playStatusModel) {
        this.playStatusModel = playStatusModel;
    }
}
