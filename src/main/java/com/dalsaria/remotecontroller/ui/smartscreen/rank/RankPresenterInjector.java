/*
 * Sets the presenter's package-private repository field, which loadRank uses, so it must be filled
 * before any load.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class RankPresenterInjector implements com.allalor.mvp.core.injector.MembersInjector<RankPresenterImpl> {
    public static void injectRankRepository(RankPresenterImpl instance, RemoteUrlApi rankRepository) {
        instance.rankRepository = rankRepository;
    }
}
