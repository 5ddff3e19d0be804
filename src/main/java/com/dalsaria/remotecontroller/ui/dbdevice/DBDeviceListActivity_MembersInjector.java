/*
 * Assigns the presenter into the activity's package-private field, which is why that field isn't
 * private.
 */
package com.dalsaria.remotecontroller.ui.dbdevice;

public final class DBDeviceListActivity_MembersInjector {

    public static void injectPresenter(DBDeviceListActivity instance, DBDevicePresenter presenter) {
        instance.presenter = presenter;
    }
}
