/*
 * Assigns the RemoteUrlApi to the pager presenter's package-private repository field; the factory
 * calls this right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameLargeViewPagerPresenterImpl_MembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<SameLargeViewPagerPresenterImpl> {
    public static void injectRepository(SameLargeViewPagerPresenterImpl instance, RemoteUrlApi repository) {
        instance.repository = repository;
    }
}
