package com.dalsaria.remotecontroller.service;

/**
 * CallService for Android 8 and later, where a background service must run in the foreground
 * with a notification.
 */
public class CallServiceO extends CallService {
    private static final String CHANNEL_ID = "call";

    @Override
    public void onCreate() {
        super.onCreate();
        MeetingService.runInForeground(this, CHANNEL_ID, 1);
    }
}
