/*
 * Creates a BindPhonePresenter from the Viewer supplied by viewProvider, then sets its repository
 * from repositoryProvider. Each get() builds a new instance.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

public final class BindPhonePresenter_Factory implements dagger.internal.Factory<BindPhonePresenter> {
  private final javax.inject.Provider<UserLoginApi> repositoryProvider;

  private final javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  public BindPhonePresenter_Factory(javax.inject.Provider<UserLoginApi> repositoryProvider,
      javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider) {
    this.repositoryProvider = repositoryProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public BindPhonePresenter get() {
    return createPresenter();
  }

  public BindPhonePresenter createPresenter() {
    // The presenter is constructed first and the repository is set after, so repository is still
    // null while the constructor runs.
    BindPhonePresenter presenter = newPresenter(viewProvider.get());
    BindPhonePresenter_MembersInjector.injectRepository(presenter, repositoryProvider.get());
    return presenter;
  }

  /**
   * Proxies {@link BindPhonePresenter#BindPhonePresenter(com.allalor.mvparchitecture.library.viewer.Viewer)}.
   */
  public static BindPhonePresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    // Calls the constructor only; the repository must be set separately, as createPresenter does.
    return new BindPhonePresenter(view);
  }
}
