/*
 * Writes the given presenter straight into SystemAllActivity's package-visible presenter field.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

public final class SystemAllActivityMembersInjector {

    public static void injectPresenter(SystemAllActivity instance, SystemAllPresenter presenter) {
        instance.presenter = presenter;
    }
}
