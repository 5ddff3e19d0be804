/*
 * Writes API objects into SearchContactPresenter's package-private fields. The factory calls these
 * setters right after construction, and each one overwrites whatever the field held.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.AppConfigApi;
import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.dalsaria.remotecontroller.provider.bll.api.UserApi;

import dagger.MembersInjector;

public final class SearchContactPresenterInjector {
    /**
     * Must run before any request method, since each of those methods calls callRepository.
     */
    public static void setCallRepository(SearchContactPresenter searchUserPresenter, CallApi callRepository) {
        searchUserPresenter.callRepository = callRepository;
    }

    public static void setContactRepository(SearchContactPresenter searchUserPresenter, AppConfigApi contactRepository) {
        searchUserPresenter.contactRepository = contactRepository;
    }

    public static void setUserRepository(SearchContactPresenter searchUserPresenter, UserApi userRepository) {
        searchUserPresenter.userRepository = userRepository;
    }
}
