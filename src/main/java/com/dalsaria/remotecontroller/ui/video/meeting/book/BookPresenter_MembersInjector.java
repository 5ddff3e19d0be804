/*
 * Assigns a CallInteractor to a BookPresenter's field. The value comes from the provider in
 * injectMembers, or from the caller in the static injectCallInteractor, which
 * BookPresenter_Factory also calls right after construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.CallInteractor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookPresenter_MembersInjector implements MembersInjector<BookPresenter> {
  private final Provider<CallInteractor> callInteractorProvider;

  public BookPresenter_MembersInjector(Provider<CallInteractor> callInteractorProvider) {
    this.callInteractorProvider = callInteractorProvider;
  }

  public static MembersInjector<BookPresenter> create(
      Provider<CallInteractor> callInteractorProvider) {
    return new BookPresenter_MembersInjector(callInteractorProvider);
  }

  @Override
  public void injectMembers(BookPresenter instance) {
    // The provider is read on every injection rather than once in the constructor.
    injectCallInteractor(instance, callInteractorProvider.get());
  }

  public static void injectCallInteractor(
      BookPresenter instance, CallInteractor callInteractor) {
    // Plain field write, so the field must be visible from this package; a null argument is stored
    // unchanged.
    instance.callInteractor = callInteractor;
  }
}
