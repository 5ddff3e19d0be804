/*
 * Fills the presenter field of a SameRankActivity that already exists, taking a SameRankPresenter
 * from the provider on each injectMembers call.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SameRankActivity_MembersInjector implements MembersInjector<SameRankActivity> {
  private final Provider<SameRankPresenter> sameRankPresenterProvider;

  public SameRankActivity_MembersInjector(Provider<SameRankPresenter> sameRankPresenterProvider) {
    this.sameRankPresenterProvider = sameRankPresenterProvider;
  }

  public static MembersInjector<SameRankActivity> create(
      Provider<SameRankPresenter> sameRankPresenterProvider) {
    return new SameRankActivity_MembersInjector(sameRankPresenterProvider);
  }

  @Override
  public void injectMembers(SameRankActivity instance) {
    injectSameRankPresenter(instance, sameRankPresenterProvider.get());
  }

  public static void injectSameRankPresenter(SameRankActivity instance,
      SameRankPresenter sameRankPresenter) {
    // A direct field write, so presenter must stay non-private and this class must share the
    // activity's package.
    instance.presenter = sameRankPresenter;
  }
}
