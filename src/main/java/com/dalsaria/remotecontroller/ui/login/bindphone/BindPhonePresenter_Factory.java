package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

/**
 * Every get() builds a new BindPhonePresenter. The view goes to the constructor; the repository is
 * set afterwards.
 */
public final class BindPhonePresenter_Factory implements b.a.b_2<BindPhonePresenter> {
  private final javax.a.a_2<UserLoginApi> repositoryProvider;

  private final javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

  public BindPhonePresenter_Factory(javax.a.a_2<UserLoginApi> repositoryProvider,
      javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BindPhonePresenter get() {
    return createPresenter();
  }

  public BindPhonePresenter createPresenter() {
    BindPhonePresenter presenter = newPresenter(viewProvider.get());
    // The repository is assigned only after construction, so it is still null inside the
    // constructor.
    BindPhonePresenter_MembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  /**
   * Proxies {@link BindPhonePresenter#BindPhonePresenter(com.allalor.a.a.c.a_2)}.
   */
  public static BindPhonePresenter newPresenter(com.allalor.a.a.c.a_2 view) {
    return new BindPhonePresenter(view);
  }
}
