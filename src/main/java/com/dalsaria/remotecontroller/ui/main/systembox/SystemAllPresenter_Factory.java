/*
 * Dagger factory for SystemAllPresenter. get delegates to createPresenter, which builds the
 * presenter from the provided Viewer and then injects the BoxApi repository, so the repository is
 * only set after the constructor returns. newInstance only calls the constructor, with no
 * injection.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

import javax.inject.Provider;

public final class SystemAllPresenter_Factory implements dagger.internal.Factory<SystemAllPresenter> {

    private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

    private Provider<BoxApi> repositoryProvider;

    @Override
    public SystemAllPresenter get() {
        return createPresenter();
    }

    public SystemAllPresenter createPresenter() {
        SystemAllPresenter instance = newInstance(viewProvider.get());
        SystemAllPresenter_MembersInjector.injectRepository(instance, repositoryProvider.get());
        return instance;
    }

    public static SystemAllPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
        return new SystemAllPresenter(view);
    }
}
