/*
 * Writes RoomPresenter's callService field directly. The factory calls this right after
 * construction, before any request method can run.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.room;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class RoomPresenterMembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<RoomPresenter> {

  public static void injectCallService(
      RoomPresenter instance, CallApi callService) {
    instance.callService = callService;
  }
}
