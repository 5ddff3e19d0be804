/*
 * Builds BrandBindPresenter in two steps. The constructor receives the Viewer from viewerProvider,
 * then the members injector fills the @Inject brandInteractor field. Because fields are set after
 * construction, brandInteractor is still null inside the constructor. Each get() builds a new
 * presenter.
 */
package com.dalsaria.remotecontroller.ui.brandlist;

import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BrandBindPresenter_Factory implements Factory<BrandBindPresenter> {
  private final MembersInjector<BrandBindPresenter> brandBindPresenterMembersInjector;
  private final Provider<Viewer> viewerProvider;

  public BrandBindPresenter_Factory(
      MembersInjector<BrandBindPresenter> brandBindPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    // These asserts check the arguments only when Java assertions are enabled.
    assert brandBindPresenterMembersInjector != null;
    this.brandBindPresenterMembersInjector = brandBindPresenterMembersInjector;
    assert viewerProvider != null;
    this.viewerProvider = viewerProvider;
  }

  @Override
  public final BrandBindPresenter get() {
    BrandBindPresenter presenter = new BrandBindPresenter(viewerProvider.get());
    brandBindPresenterMembersInjector.injectMembers(presenter);
    return presenter;
  }

  public static Factory<BrandBindPresenter> create(
      MembersInjector<BrandBindPresenter> brandBindPresenterMembersInjector,
      Provider<Viewer> viewerProvider) {
    return new BrandBindPresenter_Factory(brandBindPresenterMembersInjector, viewerProvider);
  }
}
