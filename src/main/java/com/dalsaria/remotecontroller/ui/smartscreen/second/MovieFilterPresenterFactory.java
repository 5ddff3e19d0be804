/*
 * Builds a MovieFilterPresenter in two steps: it constructs the presenter from the provided view,
 * then sets the repository through MovieFilterPresenterInjector. get and createInstance do the
 * same thing, while newInstance only constructs and leaves the repository unset.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MovieFilterPresenterFactory implements Factory<MovieFilterPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private Provider<RemoteUrlApi> repositoryProvider;

  @Override
  public MovieFilterPresenter get() {
    return createInstance();
  }

  public MovieFilterPresenter createInstance() {
      MovieFilterPresenter instance = newInstance(viewProvider.get());
      MovieFilterPresenterInjector.injectRepository(instance, repositoryProvider.get());
      return instance;
  }

  public static MovieFilterPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new MovieFilterPresenter(view);
  }
}
