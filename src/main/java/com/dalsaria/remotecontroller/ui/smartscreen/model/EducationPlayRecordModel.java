package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

/**
 * The user's last play of an education course.
 */
public class EducationPlayRecordModel implements Serializable {
    private LastPlay lastPlay;

    public LastPlay getLastPlay() {
        return lastPlay;
    }

    public void setLastPlay(LastPlay lastPlay) {
        this.lastPlay = lastPlay;
    }

    public static class LastPlay implements Serializable {
        private Params param;

        public Params getParam() {
            return param;
        }

        public void setParam(Params param) {
            this.param = param;
        }
    }

    public static class Params implements Serializable {
        private String id;
        private String playEpisode;

        public String getPlayEpisode() {
            return playEpisode;
        }

        public void setPlayEpisode(String playEpisode) {
            this.playEpisode = playEpisode;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
