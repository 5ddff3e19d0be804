/*
 * Dagger factory that builds the episode presenter from the provided viewer and then injects the
 * API repository. dataRepository is therefore still null while the constructor runs, and
 * newInstance alone returns a presenter without it.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.detail;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameControllerMovieDetailBoxPresenterImpl_Factory implements dagger.internal.Factory<SameControllerMovieDetailBoxPresenterImpl> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<RemoteUrlApi> dataProvider;

  @Override
  public SameControllerMovieDetailBoxPresenterImpl get() {
    SameControllerMovieDetailBoxPresenterImpl instance = newInstance(viewProvider.get());
    SameControllerMovieDetailBoxPresenterImpl_MembersInjector.injectData(instance, dataProvider.get());
    return instance;
  }

  public static SameControllerMovieDetailBoxPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameControllerMovieDetailBoxPresenterImpl(view);
  }
}
