/*
 * Builds a VipPresenter for injection. get delegates to createPresenter, which constructs the
 * presenter from the provided viewer and then sets its repository through
 * VipPresenterMembersInjector.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class VipPresenterFactory implements dagger.internal.Factory<VipPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
  private javax.inject.Provider<UserApi> repositoryProvider;

  @Override
  public VipPresenter get() {
    return createPresenter();
  }

  /**
   * The repository is assigned after construction, so it is still null while the VipPresenter
   * constructor runs.
   */
  public VipPresenter createPresenter() {
    VipPresenter presenter = newInstance(this.viewProvider.get());
    VipPresenterMembersInjector.injectRepository(presenter, this.repositoryProvider.get());
    return presenter;
  }

  public static VipPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {

    return new VipPresenter(view);
  }

}
