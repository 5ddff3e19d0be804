/*
 * Builds a SameControllerFragmentPresenter from the two providers given at construction. It
 * constructs the presenter from the view provider's value, then sets the repository through
 * SameControllerFragmentPresenterInjector. newInstance only constructs and leaves the repository
 * unset.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SameControllerFragmentPresenterFactory implements Factory<SameControllerFragmentPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private Provider<RemoteUrlApi> repositoryProvider;

  /**
   * Stores both providers; each later get call builds a new presenter and asks both providers
   * again.
   */
  public SameControllerFragmentPresenterFactory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      Provider<RemoteUrlApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SameControllerFragmentPresenter get() {
    return createInstance();
  }

  public SameControllerFragmentPresenter createInstance() {
      SameControllerFragmentPresenter instance = newInstance(viewProvider.get());
      SameControllerFragmentPresenterInjector.injectRepository(instance, repositoryProvider.get());
      return instance;
  }

  public static SameControllerFragmentPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameControllerFragmentPresenter(view);
  }
}
