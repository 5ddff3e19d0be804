package com.dalsaria.remotecontroller.ui.smartscreen.rank;

/**
 * Assigns the package-private presenter field directly, bypassing any constructor.
 */
public final class SameRankActivityInjector implements b.a_2<SameRankActivity> {
    public static void injectPresenter(SameRankActivity instance, RankPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
