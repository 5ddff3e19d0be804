package com.dalsaria.remotecontroller.ui.smartscreen;

/**
 * Writes the presenter into the package-visible field controller.
 */
public final class SameControllerActivityMembersInjector implements b.a_2<SameControllerActivity> {

    public static void injectPresenter(SameControllerActivity instance, SameControllerPresenter presenter) {
        instance.controller = presenter;
    }
}
