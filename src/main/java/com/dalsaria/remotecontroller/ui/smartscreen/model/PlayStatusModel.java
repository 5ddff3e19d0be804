package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * The state of the box's player.
 */
public class PlayStatusModel implements Serializable {
    private int playerStatus;

    public int getPlayerStatus() {
        return playerStatus;
    }

    public void setPlayerStatus(int playerStatus) {
        this.playerStatus = playerStatus;
    }
}
