/*
 * Builds JoinMeetingPresenter in two steps. It constructs the presenter with the Viewer from
 * activityProvider, then sets its CallApi through the members injector. get() simply delegates to
 * createPresenter.
 */
package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JoinMeetingPresenterFactory implements Factory<JoinMeetingPresenter> {
    private Provider<Viewer> activityProvider;
    private Provider<CallApi> callRepositoryProvider;

    @Override
    public JoinMeetingPresenter get() {
        return createPresenter();
    }

    public JoinMeetingPresenter createPresenter() {
        // Injection must follow construction because the CallApi is a field, not a constructor
        // argument.
        JoinMeetingPresenter target = newInstance(activityProvider.get());
        JoinMeetingPresenterMembersInjector.injectCallRepository(target, callRepositoryProvider.get());
        return target;
    }

    public static JoinMeetingPresenter newInstance(Viewer mainView) {
        return new JoinMeetingPresenter(mainView);
    }
}
