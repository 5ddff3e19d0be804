/*
 * A static setter that places a UserLoginApi into the presenter's package-private repository field
 * after the presenter is constructed.
 */
package com.dalsaria.remotecontroller.ui.login.bindphone;

import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

public final class BindPhonePresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<BindPhonePresenter> {

  public static void injectRepository(BindPhonePresenter instance, UserLoginApi repository) {
    instance.repository = repository;
  }
}
