package com.dalsaria.remotecontroller.event;

/**
 * The camera of the meeting was switched on or off.
 */
public class VideoEvent {
    private boolean enable;

    public VideoEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
