package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class CallPresenterInjector implements com.allalor.mvp.core.injector.MembersInjector<CallPresenter> {
  /**
   * Field injection that stores the given CallApi on the presenter unchanged.
   */
  public static void injectCallUseCase(CallPresenter instance,
      CallApi callUseCase) {
    instance.callUseCase = callUseCase;
  }
}
