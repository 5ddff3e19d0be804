package com.dalsaria.remotecontroller.event;

/**
 * Switches the tab bar and status bar between the dark and the light style.
 */
public class BlackWhiteChangeEvent {
    private boolean black;

    public BlackWhiteChangeEvent(boolean black) {
        this.black = black;
    }

    public boolean isBlack() {
        return black;
    }
}
