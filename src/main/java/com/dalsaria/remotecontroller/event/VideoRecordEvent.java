package com.dalsaria.remotecontroller.event;

/**
 * The watched progress of a short video.
 */
public class VideoRecordEvent {
    private int id;
    private long progressTime;
    private long totalTime;

    public VideoRecordEvent(int id, long progressTime, long totalTime) {
        this.id = id;
        this.progressTime = progressTime;
        this.totalTime = totalTime;
    }

    public int getId() {
        return id;
    }

    public long getProgressTime() {
        return progressTime;
    }

    public long getTotalTime() {
        return totalTime;
    }
}
