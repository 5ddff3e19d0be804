/*
 * Assigns the RemoteUrlApi to the presenter's package-private repository field; the factory calls
 * this right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.large;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameLargeFragmentPresenterImpl_MembersInjector
        implements com.allalor.mvp.core.injector.MembersInjector<SameLargeFragmentPresenterImpl> {
    public static void injectRepository(SameLargeFragmentPresenterImpl instance, RemoteUrlApi repository) {
        instance.repository = repository;
    }
}
