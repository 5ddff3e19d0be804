package com.dalsaria.remotecontroller.event;

/**
 * Opens a film detail.
 */
public class MovieDetailEvent {
    private int filmId;
    private boolean is4K;

    public MovieDetailEvent(int filmId) {
        this.filmId = filmId;
    }

    public MovieDetailEvent(int filmId, boolean is4K) {
        this.filmId = filmId;
        this.is4K = is4K;
    }

    public int getFilmId() {
        return filmId;
    }

    public boolean isIs4K() {
        return is4K;
    }
}
