/*
 * Dagger members injector that sets the activity's sameAlbumPresenter field. Each injectMembers
 * call asks the provider for a value and assigns it through the static helper. The helper can also
 * be called directly with a ready presenter. The field must be visible from this package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.album;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("WeakerAccess")
public final class SameAlbumActivity_MembersInjector
    implements MembersInjector<SameAlbumActivity> {
  private final Provider<SameAlbumPresenter> sameAlbumPresenterProvider;

  public SameAlbumActivity_MembersInjector(
      Provider<SameAlbumPresenter> sameAlbumPresenterProvider) {
    this.sameAlbumPresenterProvider = sameAlbumPresenterProvider;
  }

  public static MembersInjector<SameAlbumActivity> create(
      Provider<SameAlbumPresenter> sameAlbumPresenterProvider) {
    return new SameAlbumActivity_MembersInjector(sameAlbumPresenterProvider);
  }

  @Override
  public void injectMembers(SameAlbumActivity instance) {
    injectSameAlbumPresenter(instance, sameAlbumPresenterProvider.get());
  }

  public static void injectSameAlbumPresenter(SameAlbumActivity instance,
      SameAlbumPresenter sameAlbumPresenter) {
    instance.sameAlbumPresenter = sameAlbumPresenter;
  }
}
