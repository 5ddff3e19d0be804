package com.dalsaria.remotecontroller.ui.dbdevice;

public final class DBDeviceListActivity_MembersInjector implements b.a_2<DBDeviceListActivity> {

    public static void injectPresenter(DBDeviceListActivity instance, DBDevicePresenter presenter) {
        instance.presenter = presenter;
    }
}
