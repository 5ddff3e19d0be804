/*
 * Assigns the given SmartScreenPresenter to the home activity's package-private presenter field
 * through a static helper that keeps no state.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

public final class SameControllerHomeMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameControllerHomeActivity> {

    public static void injectPresenter(SameControllerHomeActivity instance, SmartScreenPresenter presenter) {
        instance.presenter = presenter;
    }
}
