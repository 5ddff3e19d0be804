/*
 * Builds a BookPresenter for Dagger. Each get() creates a new presenter around the provided Viewer
 * and then injects its CallApi.
 */
package com.dalsaria.remotecontroller.ui.video.meeting.book;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookPresenterFactory implements Factory<BookPresenter> {

    private Provider<CallApi> serviceProvider;

    private Provider<Viewer> viewProvider;

    public BookPresenterFactory(Provider<CallApi> serviceProvider, Provider<Viewer> viewProvider) {
        this.serviceProvider = serviceProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public BookPresenter get() {
        return provide();
    }

    public BookPresenter provide() {
        // Construction comes first and the service is set afterwards, so the constructor cannot
        // use meetingService.
        BookPresenter t = createPresenter(viewProvider.get());
        BookPresenterInjector.injectMeetingService(t, serviceProvider.get());

        return t;
    }

    public static BookPresenter createPresenter(Viewer context) {
        return new BookPresenter(context);
    }
}
