package com.dalsaria.remotecontroller.event;

/**
 * An episode (or a related item) was picked on a smart-screen detail.
 */
public class EpisodeEvent {
    private boolean episode;
    private String id;

    public EpisodeEvent(boolean episode, String id) {
        this.episode = episode;
        this.id = id;
    }

    public boolean isEpisode() {
        return episode;
    }

    public String getId() {
        return id;
    }
}
