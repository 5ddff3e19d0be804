/*
 * Creates a RankPresenterImpl for the dagger factory by building it from the provided view and
 * then setting its repository through RankPresenterInjector, so each get call yields a new, fully
 * wired presenter.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.allalor.mvparchitecture.library.viewer.Viewer;

public final class RankPresenterFactory implements dagger.internal.Factory<RankPresenterImpl> {
    private javax.inject.Provider<Viewer> viewProvider;

    private javax.inject.Provider<RemoteUrlApi> rankRepositoryProvider;

    @Override
    public RankPresenterImpl get() {
        return createPresenter();
    }

    /**
     * The constructor runs first and field injection second, because loadRank needs the repository
     * to be set.
     */
    public RankPresenterImpl createPresenter() {
        RankPresenterImpl instance = newInstance(this.viewProvider.get());
        RankPresenterInjector.injectRankRepository(instance, this.rankRepositoryProvider.get());
        return instance;
    }

    public static RankPresenterImpl newInstance(Viewer view) {
        return new RankPresenterImpl(view);
    }
}
