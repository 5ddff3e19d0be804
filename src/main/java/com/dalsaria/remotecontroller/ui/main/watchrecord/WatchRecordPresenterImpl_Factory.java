/*
 * Builds a new watch-record presenter on every get() call. It constructs the presenter from the
 * provided view, then injects FavoriteApi into the presenter's field, so the presenter is ready to
 * use only after newPresenter returns.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.bll.api.FavoriteApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 真正用来获取Presenter实例的类,Factory的具体实现
 */
public final class WatchRecordPresenterImpl_Factory implements Factory<WatchRecordPresenterImpl> {
  private Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider;

  private Provider<FavoriteApi> useCaseProvider;

  public WatchRecordPresenterImpl_Factory(Provider<com.allalor.mvparchitecture.library.viewer.Viewer> viewProvider, Provider<FavoriteApi> useCaseProvider ) {
    this.viewProvider = viewProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public WatchRecordPresenterImpl get() {
    return newPresenter();
  }

  public WatchRecordPresenterImpl newPresenter() {
    // Construction comes first and field injection second. Calling newInstance alone leaves
    // collectionUseCase null.
    WatchRecordPresenterImpl instance = newInstance(viewProvider.get());
    WatchRecordPresenterImpl_MembersInjector.injectCollectionUseCase(instance, useCaseProvider.get());
    return instance;
  }

  public static WatchRecordPresenterImpl newInstance(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new WatchRecordPresenterImpl(view);
  }
}
