/*
 * Sets a BookActivity's presenter field from a Dagger provider. It works either through an
 * instance made by create and then injectMembers, or directly through the static injectPresenter
 * helper.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookActivity_MembersInjector implements MembersInjector<BookActivity> {
  private final Provider<BookPresenter> presenterProvider;

  public BookActivity_MembersInjector(Provider<BookPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BookActivity> create(
      Provider<BookPresenter> presenterProvider) {
    return new BookActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BookActivity instance) {
    // Each call asks the provider again, so whether activities share one presenter depends on how
    // the provider is bound.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(BookActivity instance, BookPresenter presenter) {
    instance.presenter = presenter;
  }
}
