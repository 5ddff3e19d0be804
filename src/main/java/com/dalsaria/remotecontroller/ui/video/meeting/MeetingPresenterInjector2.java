/*
 * Sets MeetingPresenterImpl's API dependencies by assigning its fields directly, which needs those
 * fields to be visible within this package. MeetingPresenterFactory calls these setters right
 * after construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

/**
 * 会议
 */
public final class MeetingPresenterInjector2 implements com.allalor.mvp.core.injector.MembersInjector<MeetingPresenterImpl> {
    public static void injectDataManager(MeetingPresenterImpl instance, CallApi dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectAppConfigApi(MeetingPresenterImpl instance, AppConfigApi appConfigApi) {
        instance.appConfigApi = appConfigApi;
    }

    public static void injectUserApi(MeetingPresenterImpl instance, UserApi userApi) {
        instance.userApi = userApi;
    }
}
