/*
 * Sets the BoxApi dependency into an AppManagePresenter by assigning its appRepository field
 * directly.
 */
package com.dalsaria.remotecontroller.ui.main.manager;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

public final class ManageMembersInjector {

    public static void injectMember(AppManagePresenter instance, BoxApi proxy) {
        instance.appRepository = proxy;
    }
}
