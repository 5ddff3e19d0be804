package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

/**
 * 会议
 */
public final class MeetingPresenterInjector2 implements com.allalor.mvp.core.injector.MembersInjector<MeetingPresenterImpl> {
    /**
     * Each setter fills the field shown in its body: CallApi goes to dataManager, AppConfigApi to
     * appConfigApi and UserApi to userApi.
     */
    public static void injectBookingService(MeetingPresenterImpl instance, CallApi bookingService) {
        instance.dataManager = bookingService;
    }

    public static void injectJoinService(MeetingPresenterImpl instance, AppConfigApi joinService) {
        instance.appConfigApi = joinService;
    }

    public static void injectInfoService(MeetingPresenterImpl instance, UserApi infoService) {
        instance.userApi = infoService;
    }
}
