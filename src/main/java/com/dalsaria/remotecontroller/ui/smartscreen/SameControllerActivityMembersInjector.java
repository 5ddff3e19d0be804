/*
 * Assigns the given SameControllerPresenter to the activity's controller field; the static
 * injectPresenter is the file's only behaviour and keeps no state.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

public final class SameControllerActivityMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameControllerActivity> {

    public static void injectPresenter(SameControllerActivity instance, SameControllerPresenter presenter) {
        instance.controller = presenter;
    }
}
