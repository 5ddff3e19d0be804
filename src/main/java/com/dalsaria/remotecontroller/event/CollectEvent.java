package com.dalsaria.remotecontroller.event;

/**
 * Asks to collect (1) or uncollect (0) a film.
 */
public class CollectEvent {
    private int rid;
    private int status;

    public CollectEvent(int rid, int status) {
        this.rid = rid;
        this.status = status;
    }

    public int getRid() {
        return rid;
    }

    public int getStatus() {
        return status;
    }
}
