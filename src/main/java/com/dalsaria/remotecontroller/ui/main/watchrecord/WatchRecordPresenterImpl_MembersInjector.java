/*
 * Sets the presenter's FavoriteApi field directly, which works because the field is
 * package-visible and this class is in the same package.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;

import com.allalor.mvp.core.injector.MembersInjector;

/**
 * 给Presenter注入实例的类,MembersInjector的具体实现
 */
public final class WatchRecordPresenterImpl_MembersInjector
        implements MembersInjector<WatchRecordPresenterImpl>{

  public static void injectCollectionUseCase(WatchRecordPresenterImpl instance, FavoriteApi collectionUseCase) {
    instance.collectionUseCase = collectionUseCase;
  }
}
