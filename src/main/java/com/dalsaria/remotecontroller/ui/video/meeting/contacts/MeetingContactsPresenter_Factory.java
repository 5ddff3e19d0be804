/*
 * Builds MeetingContactsPresenter instances for Dagger: each get() makes a new presenter from the
 * supplied Viewer and then field-injects the CallApi, so the presenter is fully set up only after
 * create returns.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MeetingContactsPresenter_Factory implements Factory<MeetingContactsPresenter> {

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<CallApi> callApiProvider;

    @Override
    public MeetingContactsPresenter get() {
        return create();
    }

    /**
     * Construction comes first because callApi is a field, not a constructor argument; both
     * providers are queried again on every call.
     */
    public MeetingContactsPresenter create() {
        MeetingContactsPresenter instance = newInstance(viewProvider.get());
        MeetingContactsPresenter_MembersInjector.injectCallApi(instance, callApiProvider.get());
        return instance;
    }

    /**
     * Static entry point taking the two providers, since the constructor is private.
     */
    public static MeetingContactsPresenter_Factory create(
            Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider, Provider<CallApi> callApiProvider) {
        return new MeetingContactsPresenter_Factory(viewProvider, callApiProvider);
    }

    public static MeetingContactsPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new MeetingContactsPresenter(view);
    }

    private MeetingContactsPresenter_Factory(
            Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider, Provider<CallApi> callApiProvider) {
        this.viewProvider = viewProvider;
        this.callApiProvider = callApiProvider;
    }
}
