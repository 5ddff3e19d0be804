/*
 * Builds a SmartScreenPresenter from the Viewer given by activityProvider: get calls
 * createPresenter, which calls the static newPresenter, and no repository is injected.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

// 工厂方法，用于创建 Presenter
public final class SmartScreenPresenterFactory implements dagger.internal.Factory<SmartScreenPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> activityProvider;
  
  // provides 方法创建 Presenter
  @Override
  public SmartScreenPresenter get() {
    return this.createPresenter();
  }
  
  // provides 方法创建 Presenter
  public SmartScreenPresenter createPresenter() {
    return this.newPresenter(activityProvider.get());
  }
  
  // 创建 Presenter
  public static SmartScreenPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SmartScreenPresenter(view);
  }
}
