/*
 * Writes the CallApi into the presenter's package-private service field; ManagePresenter_Factory
 * calls this right after construction.
 */
package com.dalsaria.remotecontroller.ui.video.manage;

import com.dalsaria.remotecontroller.provider.bll.api.CallApi;

public final class ManagePresenter_MembersInjector {

    public static void injectService(ManagePresenter instance, CallApi service) {
        instance.service = service;
    }
}
