/*
 * Creates a CallPresenter on each get call: the view from viewProvider goes to the constructor,
 * and the CallApi from callUseCaseProvider is then set on the new instance, so both providers are
 * asked once per presenter.
 */
package com.dalsaria.remotecontroller.ui.video.call;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class CallPresenter_Factory implements dagger.internal.Factory<CallPresenter> {
    private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;
    private javax.inject.Provider<CallApi> callUseCaseProvider;

    @Override
    public CallPresenter get() {
        return createPresenter();
    }

    public CallPresenter createPresenter() {
        CallPresenter instance = (newInstance(viewProvider.get()));
        CallPresenterInjector.injectCallUseCase(instance, callUseCaseProvider.get());
        return instance;
    }


    public static CallPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new CallPresenter(view);
    }

}
