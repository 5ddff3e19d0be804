/*
 * Creates SearchContactPresenter instances for Dagger. get delegates to createPresenter, which
 * builds the presenter from the Viewer provider and then sets callRepository, contactRepository
 * and userRepository through SearchContactPresenterInjector. Each call reads every provider again
 * and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchContactPresenterFactory implements Factory<SearchContactPresenter> {
  private Provider<Viewer> baseViewProvider;

  private Provider<CallApi> callRepositoryProvider;

  private Provider<AppConfigApi> contactRepositoryProvider;

  private Provider<UserApi> userRepositoryProvider;

  public SearchContactPresenterFactory(
          Provider<Viewer> baseViewProvider,
          Provider<CallApi> callRepositoryProvider,
          Provider<AppConfigApi> contactRepositoryProvider, Provider<UserApi> userRepositoryProvider) {
    this.baseViewProvider = baseViewProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public SearchContactPresenter get() {
    return createPresenter();
  }

  public SearchContactPresenter createPresenter() {
    // The constructor runs before any field is set, so the presenter's API fields are null until
    // the three setters below finish.
    SearchContactPresenter presenter = newInstance(baseViewProvider.get());
    SearchContactPresenterInjector.setCallRepository(presenter, callRepositoryProvider.get());
    SearchContactPresenterInjector.setContactRepository(presenter, contactRepositoryProvider.get());
    SearchContactPresenterInjector.setUserRepository(presenter, userRepositoryProvider.get());
    return presenter;
  }

  /**
   * Runs only the constructor; a presenter made this way has none of its API fields set.
   */
  public static SearchContactPresenter newInstance(Viewer baseView) {
    return new SearchContactPresenter(baseView);
  }
}
