/*
 * Static setters that write the presenter's package-private use-case fields.
 * ChangePhonePresenter_Factory calls both right after construction, and the presenter's request
 * methods depend on them being set.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

public final class ChangePhonePresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<ChangePhonePresenter> {

  public static void injectChangePhoneUseCase(ChangePhonePresenter instance,
      UserLoginApi changePhoneUseCase) {
    instance.changePhoneUseCase = changePhoneUseCase;
  }

  public static void injectSendCodeUseCase(ChangePhonePresenter instance,
      UserApi sendCodeUseCase) {
    instance.sendCodeUseCase = sendCodeUseCase;
  }
}
