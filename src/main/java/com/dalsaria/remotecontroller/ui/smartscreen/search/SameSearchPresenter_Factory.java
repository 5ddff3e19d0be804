package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.allalor.mvp.core.view.BaseView;

/**
 * Builds the presenter from the view provider, then sets searchUseCase; until that second step the
 * presenter's searchUseCase is null.
 */
public final class SameSearchPresenter_Factory implements b.a.b_2<SameSearchPresenter> {
  private javax.a.a_2<BaseView> viewProvider;

  private javax.a.a_2<RemoteUrlApi> searchUseCaseProvider;

  @Override
  public Object get() {
    return createPresenter();
  }

  public SameSearchPresenter createPresenter() {
    SameSearchPresenter instance = newSameSearchPresenter(viewProvider.get());
    SameSearchPresenter_MembersInjector.injectSearchUseCase(instance, searchUseCaseProvider.get());
    return instance;
  }

  public static SameSearchPresenter newSameSearchPresenter(BaseView view) {
    return new SameSearchPresenter(view);
  }
}
