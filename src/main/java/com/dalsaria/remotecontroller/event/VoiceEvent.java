package com.dalsaria.remotecontroller.event;

/**
 * The microphone of the meeting was switched on or off.
 */
public class VoiceEvent {
    private boolean enable;

    public VoiceEvent(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
