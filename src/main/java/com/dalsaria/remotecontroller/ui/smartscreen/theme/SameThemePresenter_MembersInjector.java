/*
 * Writes the repository into the presenter's package-private albumRepository field; the factory
 * calls this right after construction.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.theme;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameThemePresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameThemePresenter> {
  public static void injectRepository(SameThemePresenter instance, RemoteUrlApi repository) {
    instance.albumRepository = repository;
  }
}
