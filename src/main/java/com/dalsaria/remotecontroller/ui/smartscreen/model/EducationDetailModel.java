/*
 * Serializable state for an education detail view: a play type code plus full-screen and collected
 * flags. All three keep Java defaults (0 and false) until their setters are called.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class EducationDetailModel implements Serializable {

    /**
     * Plain int code that nothing here checks, so any value can be stored.
     */
    private int playType;
    private boolean isFullScreen;
    private boolean isCollected;

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public boolean isFullScreen() {
        return isFullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
    }

    public boolean isCollected() {
        return isCollected;
    }

    public void setCollected(boolean collected) {
        isCollected = collected;
    }
}
