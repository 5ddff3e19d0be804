/*
 * Sets the activity's package-private presenter field, which onCreate needs filled before it calls
 * presenter.bind.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.rank;

public final class SameRankActivityInjector implements com.allalor.mvp.core.injector.MembersInjector<SameRankActivity> {
    public static void injectPresenter(SameRankActivity instance, RankPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
