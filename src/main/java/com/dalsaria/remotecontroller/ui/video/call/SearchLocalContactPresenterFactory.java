/*
 * Creates SearchLocalContactPresenter instances for Dagger. get delegates to createPresenter,
 * which builds the presenter from the Viewer provider and then sets callRepository and
 * contactRepository through SearchLocalContactPresenterInjector. Each call reads the providers
 * again and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SearchLocalContactPresenterFactory implements Factory<SearchLocalContactPresenter> {
  private Provider<Viewer> baseViewProvider;

  private Provider<CallApi> callRepositoryProvider;

  private Provider<AppConfigApi> contactRepositoryProvider;

  public SearchLocalContactPresenterFactory(
          Provider<Viewer> baseViewProvider,
          Provider<CallApi> callRepositoryProvider,
          Provider<AppConfigApi> contactRepositoryProvider) {
    this.baseViewProvider = baseViewProvider;
    this.callRepositoryProvider = callRepositoryProvider;
    this.contactRepositoryProvider = contactRepositoryProvider;
  }

  @Override
  public SearchLocalContactPresenter get() {
    return createPresenter();
  }

  public SearchLocalContactPresenter createPresenter() {
    // Fields are set only after the constructor returns, so the constructor cannot use either API.
    SearchLocalContactPresenter presenter = newInstance(baseViewProvider.get());
    SearchLocalContactPresenterInjector.setCallRepository(presenter, callRepositoryProvider.get());
    SearchLocalContactPresenterInjector.setContactRepository(presenter, contactRepositoryProvider.get());
    return presenter;
  }

  /**
   * Runs only the constructor; the result has null API fields until the injector setters are
   * called.
   */
  public static SearchLocalContactPresenter newInstance(Viewer baseView) {
    return new SearchLocalContactPresenter(baseView);
  }
}
