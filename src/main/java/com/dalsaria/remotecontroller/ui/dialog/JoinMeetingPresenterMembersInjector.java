/*
 * Sets the package-private callRepository field on an existing JoinMeetingPresenter. The factory
 * calls this right after constructing the presenter.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

import com.allalor.mvp.core.injector.MembersInjector;

public final class JoinMeetingPresenterMembersInjector implements MembersInjector<JoinMeetingPresenter> {
    public static void injectCallRepository(JoinMeetingPresenter instance, CallApi callRepository) {
        instance.callRepository = callRepository;
    }
}
