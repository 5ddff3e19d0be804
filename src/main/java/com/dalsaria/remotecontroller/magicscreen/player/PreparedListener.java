/*
 * Told when a VideoPlayerView has its render surface ready, with its PlayInfo.
 */
package com.dalsaria.remotecontroller.magicscreen.player;

public interface PreparedListener {
    void onPrepared(VideoPlayerView player, boolean prepared, PlayInfo info);

}
