package com.dalsaria.remotecontroller.event;

/**
 * The user was removed from a meeting.
 */
public class KickEvent {
    private boolean kick;

    public KickEvent(boolean kick) {
        this.kick = kick;
    }

    public boolean isKick() {
        return kick;
    }
}
