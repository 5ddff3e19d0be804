/*
 * Wraps one SecondVideoModel in a serializable holder. The constructor sets it, and the setter can
 * replace it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.model;

import java.io.Serializable;

public class MovieFilterMovieEventModel implements Serializable {

    private SecondVideoModel movieFilterMovie;

    public MovieFilterMovieEventModel(SecondVideoModel movieFilterMovie) {
        this.movieFilterMovie = movieFilterMovie;
    }

    public SecondVideoModel getMovieFilterMovie() {
        return movieFilterMovie;
    }

    public void setMovieFilterMovie(SecondVideoModel movieFilterMovie) {
        this.movieFilterMovie = movieFilterMovie;
    }
}
