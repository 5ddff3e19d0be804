/*
 * Builds a WatchRecordPresenter for Dagger in two steps: it constructs the presenter with a
 * viewer, then writes the interactor into it through the members injector. Each get() queries both
 * providers again, so whether instances are shared depends on how those providers are scoped.
 */
package com.dalsaria.remotecontroller.ui.main.watchrecord;

import com.dalsaria.remotecontroller.provider.bll.interactor.contract.WatchRecordInteractor;
import com.allalor.mvparchitecture.library.viewer.Viewer;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * 创建inject bean
 */
public final class WatchRecordPresenter_Factory implements Factory<WatchRecordPresenter> {
  private final Provider<Viewer> viewerProvider;

  private final Provider<WatchRecordInteractor> watchRecordInteractorProvider;

  public WatchRecordPresenter_Factory(
      Provider<Viewer> viewerProvider,
      Provider<WatchRecordInteractor> watchRecordInteractorProvider) {
    this.viewerProvider = viewerProvider;
    this.watchRecordInteractorProvider = watchRecordInteractorProvider;
  }

  @Override
  public WatchRecordPresenter get() {
    // Construction has to come first, since the interactor is written into an existing instance,
    // and the presenter's interactor stays unset until the next step runs.
    WatchRecordPresenter instance = newInstance(viewerProvider.get());
    WatchRecordPresenter_MembersInjector.injectWatchRecordInteractor(
        instance, watchRecordInteractorProvider.get());
    return instance;
  }

  /**
   * Static entry point that only stores the providers; neither provider is queried until get().
   */
  public static WatchRecordPresenter_Factory create(
      Provider<Viewer> viewerProvider,
      Provider<WatchRecordInteractor> watchRecordInteractorProvider) {
    return new WatchRecordPresenter_Factory(viewerProvider, watchRecordInteractorProvider);
  }

  /**
   * Supplies only the viewer, so callers using this directly must set the interactor themselves,
   * as get() does.
   */
  public static WatchRecordPresenter newInstance(Viewer viewer) {
    return new WatchRecordPresenter(viewer);
  }
}
