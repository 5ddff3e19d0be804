/*
 * Hands a SystemManagePresenterImpl to a SystemManageActivity by writing its presenter field.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

public final class SystemManageActivityMembersInjector {

    public static void injectPresenter(SystemManageActivity instance, SystemManagePresenterImpl presenter) {
        instance.presenter = presenter;
    }
}
