/*
 * Creates a BoxPresenter by calling its constructor with the Viewer from viewerProvider and then
 * passing the instance through the members injector. As a result, boxInteractor and mainInteractor
 * are set only after the constructor has returned, so the constructor must not use them. create
 * builds the factory from the same two arguments.
 */
package com.dalsaria.remotecontroller.ui.main.box;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BoxPresenter_Factory implements Factory<BoxPresenter> {
  private final MembersInjector<BoxPresenter> boxPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public BoxPresenter_Factory(
      MembersInjector<BoxPresenter> boxPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert boxPresenterMembersInjector != null;
    this.boxPresenterMembersInjector = boxPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public BoxPresenter get() {
    return MembersInjectors.injectMembers(
        boxPresenterMembersInjector, new BoxPresenter(viewerProvider.get()));
  }

  public static Factory<BoxPresenter> create(
      MembersInjector<BoxPresenter> boxPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new BoxPresenter_Factory(boxPresenterMembersInjector, viewerProvider);
  }
}
