package com.dalsaria.remotecontroller.ui.video.meeting.join;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

/**
 * Sets JoinActivityPresenter.callService. createPresenter calls this right after construction,
 * before the presenter is returned.
 */
@SuppressWarnings({"unchecked", "Convert2Diamond"})
public final class CallServiceInjector implements com.allalor.mvp.core.injector.MembersInjector<JoinActivityPresenter> {
  /**
   * Inject members components.
   *
   * @param instance the target instance of {@link JoinActivityPresenter}. {@code NonNull}.
   */
  public static void injectCallService(
      JoinActivityPresenter instance, CallApi callService) {
    instance.callService = callService;
  }
}
