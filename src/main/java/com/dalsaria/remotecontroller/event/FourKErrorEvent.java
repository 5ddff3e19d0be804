package com.dalsaria.remotecontroller.event;

/**
 * The box reported a 4K cache error.
 */
public class FourKErrorEvent {
    private String message;

    public FourKErrorEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
