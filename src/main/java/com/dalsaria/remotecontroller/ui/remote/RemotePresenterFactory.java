/*
 * Makes a new RemoteHomePresenterImpl on every get call and caches nothing. The presenter is
 * constructed from the current value of the view provider. The repository from the second provider
 * is then injected into it.
 */
package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class RemotePresenterFactory implements dagger.internal.Factory<RemoteHomePresenterImpl> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<SearchApi> repositoryProvider;

  public RemotePresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      javax.inject.Provider<SearchApi> repositoryProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RemoteHomePresenterImpl get() {
    return createPresenter();
  }

  public RemoteHomePresenterImpl createPresenter() {
    RemoteHomePresenterImpl presenter = newInstance(viewProvider.get());
    // The repository is injected only after construction, so it is still null while the
    // presenter's constructor runs.
    RemotePresenterMembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  public static RemoteHomePresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new RemoteHomePresenterImpl(view);
  }
}
