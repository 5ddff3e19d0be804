/*
 * Creates MainFragmentPresenter instances: get() builds the presenter with a Viewer from
 * viewerProvider, then lets the members injector set its injected fields, so the presenter comes
 * back ready for requestNavigation. The static create method only wraps the two collaborators in a
 * new factory.
 */
package com.dalsaria.remotecontroller.ui.main.hot;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainFragmentPresenter_Factory implements Factory<MainFragmentPresenter> {
  private final MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public MainFragmentPresenter_Factory(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    // Null checks that only run when Java assertions are enabled; otherwise nulls are stored
    // unchecked.
    assert mainFragmentPresenterMembersInjector != null;
    this.mainFragmentPresenterMembersInjector = mainFragmentPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public MainFragmentPresenter get() {
    MainFragmentPresenter presenter = new MainFragmentPresenter(viewerProvider.get());
    mainFragmentPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<MainFragmentPresenter> create(
      MembersInjector<MainFragmentPresenter> mainFragmentPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new MainFragmentPresenter_Factory(mainFragmentPresenterMembersInjector, viewerProvider);
  }
}
