/*
 * Builds HotPresenter instances in two steps: get() constructs the presenter with a Viewer from
 * the provider, then the members injector fills its injected fields, so hotInteractor is set
 * before the presenter is returned.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class HotPresenter_Factory implements Factory<HotPresenter> {
  private final MembersInjector<HotPresenter> hotPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public HotPresenter_Factory(
      MembersInjector<HotPresenter> hotPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise null arguments are stored
    // unchecked.
    assert hotPresenterMembersInjector != null;
    this.hotPresenterMembersInjector = hotPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public HotPresenter get() {
    HotPresenter presenter = new HotPresenter(viewerProvider.get());
    hotPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<HotPresenter> create(
      MembersInjector<HotPresenter> hotPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new HotPresenter_Factory(hotPresenterMembersInjector, viewerProvider);
  }
}
