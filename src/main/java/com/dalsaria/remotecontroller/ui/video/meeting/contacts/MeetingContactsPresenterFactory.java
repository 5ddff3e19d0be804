/*
 * Builds a new MeetingContactsPresenter2 on each get call. It first constructs the presenter with
 * a Viewer taken from contextProvider, then sets its CallApi through
 * MeetingContactsPresenterInjector. That order means the repository is only present once
 * createInstance returns, not during construction.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.contacts;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MeetingContactsPresenterFactory implements Factory<MeetingContactsPresenter2> {
    private Provider<Viewer> contextProvider;

    private Provider<CallApi> repositoryProvider;

    public MeetingContactsPresenterFactory(Provider<Viewer> contextProvider, Provider<CallApi> repositoryProvider) {
        this.contextProvider = contextProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public MeetingContactsPresenter2 get() {
        return createInstance();
    }

    public MeetingContactsPresenter2 createInstance() {
        // Each call asks both providers again, so repeated calls can give presenters with
        // different views or repositories.
        MeetingContactsPresenter2 instance = newInstance(contextProvider.get());

        MeetingContactsPresenterInjector.injectRepository(instance, repositoryProvider.get());

        return instance;
    }

    public static MeetingContactsPresenter2 newInstance(Viewer baseView) {
        return new MeetingContactsPresenter2(baseView);
    }

}
