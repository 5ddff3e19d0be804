package com.dalsaria.remotecontroller.event;

/**
 * Asks for the comments of a short video.
 */
public class RequestCommentEvent {
    private int filmId;

    public RequestCommentEvent(int filmId) {
        this.filmId = filmId;
    }

    public int getFilmId() {
        return filmId;
    }
}
