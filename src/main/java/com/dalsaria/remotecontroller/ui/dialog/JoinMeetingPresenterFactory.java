package com.dalsaria.remotecontroller.ui.dialog;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;
import com.allalor.mvp.library.view.BaseView;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds the presenter and then injects CallApi. Use get or createPresenter, since newInstance
 * alone leaves callRepository null.
 */
public final class JoinMeetingPresenterFactory implements Factory<JoinMeetingPresenter> {
    private Provider<BaseView> activityProvider;
    private Provider<CallApi> callRepositoryProvider;

    @Override
    public JoinMeetingPresenter get() {
        return createPresenter();
    }

    public JoinMeetingPresenter createPresenter() {
        JoinMeetingPresenter target = newInstance(activityProvider.get());
        JoinMeetingPresenterMembersInjector.injectCallRepository(target, callRepositoryProvider.get());
        return target;
    }

    public static JoinMeetingPresenter newInstance(BaseView mainView) {
        return new JoinMeetingPresenter(mainView);
    }
}
