/*
 * Builds VideoPresenter instances for Dagger. get() first constructs the presenter with a Viewer
 * taken from viewerProvider, then passes it to the members injector so its interactor fields are
 * set before anyone receives it. create() is the static entry point that wires both collaborators
 * into a new factory.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoPresenter_Factory implements Factory<VideoPresenter> {
  private final MembersInjector<VideoPresenter> videoPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public VideoPresenter_Factory(
      MembersInjector<VideoPresenter> videoPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    // These assert checks run only when Java assertions are enabled.
    assert videoPresenterMembersInjector != null;
    this.videoPresenterMembersInjector = videoPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public VideoPresenter get() {
    // Constructor injection must come before field injection. Returning before injectMembers would
    // leave the presenter's interactor fields null.
    VideoPresenter presenter = new VideoPresenter(viewerProvider.get());
    videoPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<VideoPresenter> create(
      MembersInjector<VideoPresenter> videoPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new VideoPresenter_Factory(videoPresenterMembersInjector, viewerProvider);
  }
}
