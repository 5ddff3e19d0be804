/*
 * Builds a new SameSearchPresenter on every get(). The view provider supplies the constructor
 * argument, and the search API is then injected into its field. searchUseCase is therefore still
 * null while the constructor runs, and both providers are called again on each get().
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public final class SameSearchPresenter_Factory implements dagger.internal.Factory<SameSearchPresenter> {
  private javax.inject.Provider<Viewer> viewProvider;

  private javax.inject.Provider<RemoteUrlApi> searchUseCaseProvider;

  public SameSearchPresenter_Factory(javax.inject.Provider<Viewer> viewProvider,
      javax.inject.Provider<RemoteUrlApi> searchUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.searchUseCaseProvider = searchUseCaseProvider;
  }

  @Override
  public SameSearchPresenter get() {
    return createPresenter();
  }

  public SameSearchPresenter createPresenter() {
    SameSearchPresenter instance = newSameSearchPresenter(viewProvider.get());
    SameSearchPresenter_MembersInjector.injectSearchUseCase(instance, searchUseCaseProvider.get());
    return instance;
  }

  public static SameSearchPresenter newSameSearchPresenter(Viewer view) {
    return new SameSearchPresenter(view);
  }
}
