/*
 * Assigns the injected SameLargeViewPagerPresenterImpl to the activity's package-private presenter
 * field, which handleIntent relies on.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

public final class SameLargeViewPagerActivity_MembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<SameLargeViewPagerActivity> {
    public static void injectPresenter(SameLargeViewPagerActivity instance, SameLargeViewPagerPresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
