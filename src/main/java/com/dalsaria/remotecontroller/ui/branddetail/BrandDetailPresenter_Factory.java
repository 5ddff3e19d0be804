/*
 * Builds a BrandDetailPresenter for Dagger. Each get() constructs a new presenter with the current
 * Viewer from the provider, then runs the members injector, which fills the interactor field. The
 * order matters: the field can only be injected after construction, so the presenter must not use
 * the interactor inside its constructor. The constructor asserts both dependencies are non-null.
 */
package com.dalsaria.remotecontroller.ui.branddetail;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandDetailPresenter_Factory implements Factory<BrandDetailPresenter> {
  private final MembersInjector<BrandDetailPresenter> brandDetailPresenterMembersInjector;

  private final Provider<Viewer> viewerProvider;

  public BrandDetailPresenter_Factory(
      MembersInjector<BrandDetailPresenter> brandDetailPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    assert brandDetailPresenterMembersInjector != null;
    this.brandDetailPresenterMembersInjector = brandDetailPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final BrandDetailPresenter get() {
    // A new instance on every call; this factory keeps no single shared presenter.
    BrandDetailPresenter presenter = new BrandDetailPresenter(viewerProvider.get());
    brandDetailPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BrandDetailPresenter> create(
      MembersInjector<BrandDetailPresenter> brandDetailPresenterMembersInjector, Provider<Viewer> viewerProvider) {
    return new BrandDetailPresenter_Factory(brandDetailPresenterMembersInjector, viewerProvider);
  }
}
