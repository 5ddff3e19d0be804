package com.dalsaria.remotecontroller.event;

/**
 * A smart-screen video was collected or uncollected.
 */
public class VideoCollectEvent {
    private String vid;
    private boolean collect;

    public VideoCollectEvent(String vid, boolean collect) {
        this.vid = vid;
        this.collect = collect;
    }

    public String getVid() {
        return vid;
    }

    public boolean isCollect() {
        return collect;
    }
}
