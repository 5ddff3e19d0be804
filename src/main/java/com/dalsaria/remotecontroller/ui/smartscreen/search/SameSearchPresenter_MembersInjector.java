/*
 * Writes the search API into the presenter's package-private field after construction; the
 * presenter cannot use searchUseCase before this runs.
 */
package com.dalsaria.remotecontroller.ui.smartscreen.search;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

public final class SameSearchPresenter_MembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameSearchPresenter> {
  public static void injectSearchUseCase(SameSearchPresenter instance,
      RemoteUrlApi searchUseCase) {
    instance.searchUseCase = searchUseCase;
  }
}
