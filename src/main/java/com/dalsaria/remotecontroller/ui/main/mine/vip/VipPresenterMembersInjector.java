/*
 * Assigns the UserApi repository straight to VipPresenter's package-private field; loadVipList
 * needs it to be set before it is called.
 */
package com.dalsaria.remotecontroller.ui.main.mine.vip;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

public final class VipPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<VipPresenter> {
  public static void injectRepository(VipPresenter instance, UserApi repository) {
    instance.repository = repository;
  }

}
