package com.dalsaria.remotecontroller.ui.remote;

import com.dalsaria.remotecontroller.provider.bll.api.SearchApi;

public final class RemotePresenterFactory implements b.a.b_2<RemoteHomePresenterImpl> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

  private javax.a.a_2<SearchApi> repositoryProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Builds the presenter with the provided view, then sets its repository. The repository stays
   * null until this injection runs.
   */
  public RemoteHomePresenterImpl createPresenter() {
    RemoteHomePresenterImpl presenter = newInstance(viewProvider.get());
    RemotePresenterMembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  public static RemoteHomePresenterImpl newInstance(com.allalor.a.a.c.a_2 view) {
    return new RemoteHomePresenterImpl(view);
  }
}
