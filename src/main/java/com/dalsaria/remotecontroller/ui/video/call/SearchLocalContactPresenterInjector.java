/*
 * Static setters for SearchLocalContactPresenter's two package-private API fields, called by the
 * factory right after construction. Each one overwrites the field's current value.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import dagger.MembersInjector;

public final class SearchLocalContactPresenterInjector {

    public static void setCallRepository(SearchLocalContactPresenter presenter, CallApi callRepository) {
        presenter.callRepository = callRepository;
    }

    public static void setContactRepository(SearchLocalContactPresenter presenter, AppConfigApi contactRepository) {
        presenter.contactRepository = contactRepository;
    }
}
