package com.dalsaria.remotecontroller.ui.smartscreen.usercenter;

import b.a.b_2;
import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

/**
 * Each get() builds a new SameUserCenterPresenter, then sets its repository from the model
 * provider.
 */
public final class UserInfoPresenterFactory implements b_2<SameUserCenterPresenter> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

  private javax.a.a_2<RemoteUrlApi> modelProvider;

  @Override
  public SameUserCenterPresenter get() {
    return createPresenter();
  }

  /**
   * The presenter must be constructed before injectModel, because injection writes a field on that
   * instance.
   */
  public SameUserCenterPresenter createPresenter() {
    SameUserCenterPresenter instance = newPresenter(viewProvider.get());
    UserInfoPresenterMembersInjector.injectModel(instance, modelProvider.get());
    return instance;
  }

  public static SameUserCenterPresenter newPresenter(com.allalor.a.a.c.a_2 view) {
    return new SameUserCenterPresenter(view);
  }
}
