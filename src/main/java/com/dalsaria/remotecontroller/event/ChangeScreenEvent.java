package com.dalsaria.remotecontroller.event;

/**
 * The other side of a call switched orientation (1 = portrait).
 */
public class ChangeScreenEvent {
    private Integer portrait;

    public ChangeScreenEvent(Integer portrait) {
        this.portrait = portrait;
    }

    public Integer getPortrait() {
        return portrait;
    }
}
