/*
 * Carries one player's settings between the view, controller, decode thread and decoder: the
 * Surface to render into, the frame source and the video parameters. Instances come only from
 * create(id), which sets the id and leaves every other field at its initial value. Only surface
 * and source have setters.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

import android.view.Surface;

public class PlayInfo {

    private int playerId;
    private Surface surface;
    /**
     * No method writes the video size, rotation, frameRate or iFrameInterval, so they stay
     * 1280x720, 0, 30 and 5. This gives the view an aspect ratio of 1280/720, about 1.78.
     */
    private volatile int videoWidth = 1280;
    private volatile int videoHeight = 720;
    private int rotation = 0;
    private int frameRate = 30;
    private int iFrameInterval = 5;
    private boolean isH265;
    private FrameSource source;
    private boolean isAlive;

    public static PlayInfo create(int id){
        PlayInfo info = new PlayInfo();
        info.playerId = id;
        return info;
    }

    private PlayInfo(){

    }

    public Surface getSurface() {
        return surface;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }
    public synchronized int getVideoWidth() {
        return videoWidth;
    }

    public synchronized int getVideoHeight() {
        return videoHeight;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public int getIFrameInterval() {
        return iFrameInterval;
    }

    public FrameSource getSource() {
        return source;
    }

    public void setSource(FrameSource source) {
        this.source = source;
    }

    public int getRotation() {
        return rotation;
    }

    public boolean isH265() {
        return isH265;
    }

    @Override
    public String toString() {
        // Builds JSON-like text for logging; surface and source appear through their own
        // toString().
        return "\"PlayInfo\": {" +
                "\"id\": " + playerId
                +", "+
                "\"surface\": " + surface
                +", "+
                "\"videoWidth\": " + videoWidth
                +", "+
                "\"videoHeight\": " + videoHeight
                +", "+
                "\"rotation\": " + rotation
                +", "+
                "\"frameRate\": " + frameRate
                +", "+
                "\"ifi\": " + iFrameInterval
                +", "+
                "\"isH265\": " + isH265
                +", "+
                "\"isAlive\": " + isAlive
                +", "+
                "\"source\": " + source
                + "}";
    }


}
