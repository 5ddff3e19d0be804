/*
 * Supplies MeetingContactsPresenter's callApi field from a Provider, either through injectMembers
 * or through the static injectCallApi that the factory calls right after construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingContactsPresenter_MembersInjector
        implements MembersInjector<MeetingContactsPresenter> {

    @Override
    public void injectMembers(MeetingContactsPresenter instance) {
        injectCallApi(instance, callApiProvider.get());
    }

    /**
     * Writes the package-visible field directly, replacing any earlier value.
     */
    public static void injectCallApi(MeetingContactsPresenter instance, CallApi callApi) {
        instance.callApi = callApi;
    }

    private Provider<CallApi> callApiProvider;

    public MeetingContactsPresenter_MembersInjector(Provider<CallApi> callApiProvider) {
        this.callApiProvider = callApiProvider;
    }
}
