/*
 * Builds a MeetingPresenterImpl for Dagger. Each get() constructs a new presenter around the
 * Viewer from viewProvider, then sets its call, app-config and user API fields through
 * MeetingPresenterInjector2. Nothing is cached, so every call yields a separate presenter and
 * calls get() on all four providers.
 */
package com.dalsaria.remotecontroller.ui.video.meeting;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingPresenterFactory implements Factory<MeetingPresenterImpl> {

    private Provider<CallApi> dataManagerProvider;

    private Provider<AppConfigApi> appConfigApiProvider;

    private Provider<UserApi> userApiProvider;

    private Provider<Viewer> viewProvider;

    public MeetingPresenterFactory(Provider<CallApi> dataManagerProvider, Provider<AppConfigApi> appConfigApiProvider,
            Provider<UserApi> userApiProvider, Provider<Viewer> viewProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.appConfigApiProvider = appConfigApiProvider;
        this.userApiProvider = userApiProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public MeetingPresenterImpl get() {
        return provide();
    }

    /**
     * Fields are injected only after construction, so the presenter's constructor cannot use
     * dataManager, appConfigApi or userApi.
     */
    public MeetingPresenterImpl provide() {
        MeetingPresenterImpl t = createPresenter(viewProvider.get());
        MeetingPresenterInjector2.injectDataManager(t, dataManagerProvider.get());
        MeetingPresenterInjector2.injectAppConfigApi(t, appConfigApiProvider.get());
        MeetingPresenterInjector2.injectUserApi(t, userApiProvider.get());
        return t;
    }

    /**
     * Static, so a presenter can be built with a view but no injected APIs.
     */
    public static MeetingPresenterImpl createPresenter(Viewer view) {
        return new MeetingPresenterImpl(view);
    }
}
