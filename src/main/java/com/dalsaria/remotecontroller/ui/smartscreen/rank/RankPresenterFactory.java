package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;
import com.allalor.a.a.c.a_2;

public final class RankPresenterFactory implements b.a.b_2<RankPresenterImpl> {
    private javax.a.a_2<a_2> viewProvider;

    private javax.a.a_2<RemoteUrlApi> rankRepositoryProvider;

    @Override
    public RankPresenterImpl get() {
        return createPresenter();
    }

    /**
     * The presenter is built from the view first and gets its repository afterwards.
     * rankRepository is null only between these two steps.
     */
    public RankPresenterImpl createPresenter() {
        RankPresenterImpl instance = newInstance(this.viewProvider.get());
        RankPresenterInjector.injectRankRepository(instance, this.rankRepositoryProvider.get());
        return instance;
    }

    public static RankPresenterImpl newInstance(a_2 view) {
        return new RankPresenterImpl(view);
    }
}
