package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import javax.inject.Provider;

/**
 * Each get() builds a new presenter through createPresenter.
 */
public final class ContactsPresenterFactory implements dagger.internal.Factory<ContactsPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private Provider<CallApi> callRepositoryProvider;

  private Provider<AppConfigApi> contactRepositoryProvider;

  private Provider<UserApi> callStatusRepositoryProvider;

  @Override
  public ContactsPresenter get() {
    return createPresenter();
  }

  public ContactsPresenter createPresenter() {
    // The view goes in through the constructor. The three repositories are set afterwards, so the
    // instance is incomplete until this method returns.
    ContactsPresenter instance = newInstance(viewProvider.get());
    ContactsPresenterInjector.injectCallRepository(instance, callRepositoryProvider.get());
    ContactsPresenterInjector.injectContactRepository(instance, contactRepositoryProvider.get());
    ContactsPresenterInjector.injectCallStatusRepository(instance, callStatusRepositoryProvider.get());
    return instance;
  }

  public static ContactsPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new ContactsPresenter(view);
  }
}
