/*
 * Assigns a SameControllerPresenter's repository field directly, which works because that field is
 * package-private and shares this package.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

// Presenter 成员变量依赖注入 Model
public final class SameControllerPresenterMembersInjector implements com.allalor.mvp.core.injector.MembersInjector<SameControllerPresenter> {
  
  // Presenter 成员变量依赖注入 Model
  public static void injectRepository(SameControllerPresenter instance, RemoteUrlApi repository) {
    instance.dataRepository = repository;
  }
}
