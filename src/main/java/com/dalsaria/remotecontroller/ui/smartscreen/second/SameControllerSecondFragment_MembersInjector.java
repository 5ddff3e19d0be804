/*
 * Sets the presenter field of SameControllerSecondFragment to a
 * SameControllerSecondFragmentPresenter, either from the provider in injectMembers or from a given
 * instance through the static helper.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameControllerSecondFragment_MembersInjector implements MembersInjector<SameControllerSecondFragment> {
  private final Provider<SameControllerSecondFragmentPresenter> movieSecondFragmentPresenterProvider;

  public SameControllerSecondFragment_MembersInjector(
      Provider<SameControllerSecondFragmentPresenter> movieSecondFragmentPresenterProvider) {
    this.movieSecondFragmentPresenterProvider = movieSecondFragmentPresenterProvider;
  }

  public static MembersInjector<SameControllerSecondFragment> create(
      Provider<SameControllerSecondFragmentPresenter> movieSecondFragmentPresenterProvider) {
    return new SameControllerSecondFragment_MembersInjector(movieSecondFragmentPresenterProvider);
  }

  @Override
  public void injectMembers(SameControllerSecondFragment instance) {
    injectMovieSecondFragmentPresenter(instance, movieSecondFragmentPresenterProvider.get());
  }

  public static void injectMovieSecondFragmentPresenter(
      SameControllerSecondFragment instance,
      SameControllerSecondFragmentPresenter movieSecondFragmentPresenter) {
    // Writes the fragment's presenter field directly, so that field must be accessible within this
    // package; the fragment holds the presenter strongly, and the presenter holds the fragment
    // weakly.
    instance.presenter = movieSecondFragmentPresenter;
  }
}
