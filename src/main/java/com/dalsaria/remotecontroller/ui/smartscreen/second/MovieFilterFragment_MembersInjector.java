/*
 * Sets MovieFilterFragment's presenter field from a provider, so the fragment receives its
 * MovieFilterFragmentPresenter after it already exists rather than through a constructor.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MovieFilterFragment_MembersInjector implements MembersInjector<MovieFilterFragment> {

    private final Provider<MovieFilterFragmentPresenter> sameMovieFilterFragmentPresenterProvider;

    public MovieFilterFragment_MembersInjector(Provider<MovieFilterFragmentPresenter> sameMovieFilterFragmentPresenterProvider) {
        this.sameMovieFilterFragmentPresenterProvider = sameMovieFilterFragmentPresenterProvider;
    }

    public static MembersInjector<MovieFilterFragment> create(Provider<MovieFilterFragmentPresenter> sameMovieFilterFragmentPresenterProvider) {
        return new MovieFilterFragment_MembersInjector(sameMovieFilterFragmentPresenterProvider);
    }

    @Override
    public void injectMembers(MovieFilterFragment instance) {
        // Takes a presenter from the provider on each injection and stores it on the given
        // fragment.
        injectSameMovieFilterFragmentPresenter(instance, sameMovieFilterFragmentPresenterProvider.get());
    }

    public static void injectSameMovieFilterFragmentPresenter(MovieFilterFragment instance, MovieFilterFragmentPresenter sameMovieFilterFragmentPresenter) {
        // Assigned directly, so the fragment's field must stay non-private and the fragment must
        // remain in this package.
        instance.sameMovieFilterFragmentPresenter = sameMovieFilterFragmentPresenter;
    }

}
