/*
 * Sets the presenter's package-private API field; ShortVideoPresenterFactory calls it right after
 * construction, before the presenter is returned.
 */
package com.dalsaria.remotecontroller.ui.main.discovery.shortvideo;

import com.dalsaria.remotecontroller.provider.bll.api.ShortVideoApi;

public final class ShortVideoPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<ShortVideoPresenter> {
    public static void injectRepository(ShortVideoPresenter instance, ShortVideoApi dataSource) {
        instance.dataSource = dataSource;
    }
}
