/*
 * Builds a SameControllerActivityPresenter in two steps: it constructs the presenter from the
 * provided view, then sets the repository through SameControllerActivityPresenterInjector. get and
 * createInstance both go through this path, while newInstance only constructs and leaves the
 * repository unset.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.second;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SameControllerActivityPresenterFactory implements Factory<SameControllerActivityPresenter> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private Provider<RemoteUrlApi> repositoryProvider;

  @Override
  public SameControllerActivityPresenter get() {
    return createInstance();
  }

  public SameControllerActivityPresenter createInstance() {
      SameControllerActivityPresenter instance = newInstance(viewProvider.get());
      SameControllerActivityPresenterInjector.injectRepository(instance, repositoryProvider.get());
      return instance;
  }

  public static SameControllerActivityPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameControllerActivityPresenter(view);
  }
}
