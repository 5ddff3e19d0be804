/*
 * Sets the presenter's systemRepository field directly; SystemAllPresenter_Factory calls it right
 * after construction, so the field is null before then.
 */
package com.dalsaria.remotecontroller.ui.main.systembox;

import com.dalsaria.remotecontroller.provider.bll.api.BoxApi;

public final class SystemAllPresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter> {

    public static void injectRepository(com.dalsaria.remotecontroller.ui.main.systembox.SystemAllPresenter instance, BoxApi repository) {
        instance.systemRepository = repository;
    }
}
