package com.dalsaria.remotecontroller.event;

/**
 * Asks for the comments of a short video.
 */
public class RequestCommentEvent {
    private String filmId;

    public RequestCommentEvent(String filmId) {
        this.filmId = filmId;
    }

    public String getFilmId() {
        return filmId;
    }
}
