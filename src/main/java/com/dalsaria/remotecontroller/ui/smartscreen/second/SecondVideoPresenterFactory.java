/*
 * Builds a SecondVideoPresenter from the two providers given at construction. It constructs the
 * presenter from the view provider's value, then sets the repository through
 * SecondVideoPresenterInjector. get and createInstance do the same thing, while newInstance only
 * constructs and leaves the repository unset.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SecondVideoPresenterFactory implements Factory<SecondVideoPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private Provider<RemoteUrlApi> repositoryProvider;

  /**
   * Stores both providers; each get call then creates a new presenter and queries both providers
   * again.
   */
  public SecondVideoPresenterFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      Provider<RemoteUrlApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SecondVideoPresenter get() {
    return createInstance();
  }

  public SecondVideoPresenter createInstance() {
      SecondVideoPresenter instance = newInstance(viewProvider.get());
      SecondVideoPresenterInjector.injectRepository(instance, repositoryProvider.get());
      return instance;
  }

  public static SecondVideoPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SecondVideoPresenter(view);
  }
}
