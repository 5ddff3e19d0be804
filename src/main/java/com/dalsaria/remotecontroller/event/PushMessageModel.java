package com.dalsaria.remotecontroller.event;

/**
 * The body of a push notification; its "extra" object tells what to open.
 */
public class PushMessageModel {
    private PushMessageEvent extra;

    public PushMessageEvent getExtra() {
        return extra;
    }
}
