package com.dalsaria.remotecontroller.ui.cache;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new Cache4KPresenter from the current Viewer, which must be a
 * Cache4KListActivity or the constructor cast fails.
 */
public final class Cache4KPresenter_Factory implements Factory<Cache4KPresenter> {
  private final Provider<Viewer> viewerProvider;

  public Cache4KPresenter_Factory(Provider<Viewer> viewerProvider) {
    this.viewerProvider = viewerProvider;
  }

  @Override
  public Cache4KPresenter get() {
    return newInstance(viewerProvider.get());
  }

  public static Cache4KPresenter_Factory create(Provider<Viewer> viewerProvider) {
    return new Cache4KPresenter_Factory(viewerProvider);
  }

  public static Cache4KPresenter newInstance(Viewer viewer) {
    return new Cache4KPresenter(viewer);
  }
}
