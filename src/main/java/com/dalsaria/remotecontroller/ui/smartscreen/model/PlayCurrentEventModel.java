/*
 * Wraps one PlayCurrentModel in a serializable holder. The field and its accessors are named
 * playStatusModel even though they hold a PlayCurrentModel.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class PlayCurrentEventModel implements Serializable {

    private PlayCurrentModel playStatusModel;

    public PlayCurrentEventModel(PlayCurrentModel playStatusModel) {
        this.playStatusModel = playStatusModel;
    }

    public PlayCurrentModel getPlayStatusModel() {
        return playStatusModel;
    }

    public void setPlayStatusModel(PlayCurrentModel playStatusModel) {
        this.playStatusModel = playStatusModel;
    }
}
