/*
 * Builds SameControllerHomePresenter instances for Dagger. get asks the viewer provider for a
 * Viewer on each call and passes it to newInstance, which calls the package-private constructor.
 * That Viewer must be a SameControllerHomeActivity, or the constructor's cast fails.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SameControllerHomePresenter_Factory implements Factory<SameControllerHomePresenter> {
  private final Provider<Viewer> viewerProvider;

  public SameControllerHomePresenter_Factory(Provider<Viewer> viewerProvider) {
    this.viewerProvider = viewerProvider;
  }

  @Override
  public SameControllerHomePresenter get() {
    return newInstance(viewerProvider.get());
  }

  public static SameControllerHomePresenter_Factory create(Provider<Viewer> viewerProvider) {
    return new SameControllerHomePresenter_Factory(viewerProvider);
  }

  public static SameControllerHomePresenter newInstance(Viewer viewer) {
    return new SameControllerHomePresenter(viewer);
  }
}
