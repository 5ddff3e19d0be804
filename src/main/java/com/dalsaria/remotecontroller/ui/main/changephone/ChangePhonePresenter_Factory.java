/*
 * Builds a ChangePhonePresenter for dependency injection. provideInstance constructs the presenter
 * from the viewer provider, then fills its two use-case fields through
 * ChangePhonePresenter_MembersInjector. Every get() produces a fresh presenter and calls each
 * provider once.
 */
package com.dalsaria.remotecontroller.ui.main.changephone;

import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserLoginApi;

public final class ChangePhonePresenter_Factory implements dagger.internal.Factory<ChangePhonePresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private javax.inject.Provider<UserLoginApi> changePhoneUseCaseProvider;

  private javax.inject.Provider<UserApi> sendCodeUseCaseProvider;

  public ChangePhonePresenter_Factory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider,
      javax.inject.Provider<UserLoginApi> changePhoneUseCaseProvider, javax.inject.Provider<UserApi> sendCodeUseCaseProvider) {
    this.viewProvider = viewProvider;
    this.changePhoneUseCaseProvider = changePhoneUseCaseProvider;
    this.sendCodeUseCaseProvider = sendCodeUseCaseProvider;
  }

  @Override
  public ChangePhonePresenter get() {
    return provideInstance();
  }

  public ChangePhonePresenter provideInstance() {
    ChangePhonePresenter instance = newChangePhonePresenter(viewProvider.get());
    // Injection follows construction, so both fields are set before the instance is returned to
    // the caller.
    ChangePhonePresenter_MembersInjector.injectChangePhoneUseCase(instance, changePhoneUseCaseProvider.get());
    ChangePhonePresenter_MembersInjector.injectSendCodeUseCase(instance, sendCodeUseCaseProvider.get());
    return instance;
  }

  /**
   * Constructs without injecting, so the returned presenter still has null use-case fields.
   */
  public static ChangePhonePresenter newChangePhonePresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new ChangePhonePresenter(view);
  }
}
