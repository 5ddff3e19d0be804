/*
 * Provides a static helper that writes a SpecialAllPresenter into the activity's package-private
 * presenter field.
 */
package com.dalsaria.remotecontroller.ui.main.special;

public final class SpecialAllActivityMembersInjector {

    public static void injectPresenter(SpecialAllActivity instance, SpecialAllPresenter presenter) {
        instance.presenter = presenter;
    }
}
