package com.dalsaria.remotecontroller.ui.main.changephone;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

/**
 * Each get() builds a new presenter. Nothing is cached between calls.
 */
public final class ChangePhonePresenter_Factory implements b.a.b_2<ChangePhonePresenter> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider;

  private javax.a.a_2<UserLoginApi> changePhoneUseCaseProvider;

  private javax.a.a_2<UserApi> sendCodeUseCaseProvider;

  public ChangePhonePresenter_Factory(javax.a.a_2<com.allalor.a.a.c.a_2> viewProvider,
      javax.a.a_2<UserLoginApi> changePhoneUseCaseProvider, javax.a.a_2<UserApi> sendCodeUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.changePhoneUseCaseProvider = changePhoneUseCaseProvider;
    this.sendCodeUseCaseProvider = sendCodeUseCaseProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    return provideInstance();
  }

  /**
   * The presenter is constructed first, and both use cases are injected afterwards. Until both
   * injections run, its API fields are null.
   */
  public ChangePhonePresenter provideInstance() {
    ChangePhonePresenter instance = newChangePhonePresenter(viewProvider.get());
    ChangePhonePresenter_MembersInjector.injectChangePhoneUseCase(instance, changePhoneUseCaseProvider.get());
    ChangePhonePresenter_MembersInjector.injectSendCodeUseCase(instance, sendCodeUseCaseProvider.get());
    return instance;
  }

  public static ChangePhonePresenter newChangePhonePresenter(com.allalor.a.a.c.a_2 view) {
    return new ChangePhonePresenter(view);
  }
}
