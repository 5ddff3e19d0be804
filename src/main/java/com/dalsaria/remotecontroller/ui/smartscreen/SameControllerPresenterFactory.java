/*
 * Dagger-style factory that builds a SameControllerPresenter from the provided Viewer and then
 * sets its repository from the second provider. get and createPresenter do both steps, while the
 * static newPresenter only constructs, leaving dataRepository null.
 */
package com.dalsaria.remotecontroller.ui.smartscreen;

import com.dalsaria.remotecontroller.provider.bll.api.RemoteUrlApi;

// 工厂方法，用于创建 Presenter
public final class SameControllerPresenterFactory implements dagger.internal.Factory<SameControllerPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> activityProvider;
  
  private javax.inject.Provider<RemoteUrlApi> repositoryProvider;
  
  public SameControllerPresenterFactory(javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> activityProvider,
      javax.inject.Provider<RemoteUrlApi> repositoryProvider) {
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
  }
  
  // provides 方法创建 Presenter
  @Override
  public SameControllerPresenter get() {
    return this.createPresenter();
  }
  
  // provides 方法创建 Presenter
  public SameControllerPresenter createPresenter() {
    // Construction must come first so there is an instance to inject into, which means the
    // repository is not yet set while the constructor runs.
    SameControllerPresenter presenter = this.newPresenter(activityProvider.get());
    
    // 依赖注入 Model
    SameControllerPresenterMembersInjector.injectRepository(presenter, repositoryProvider.get());
    
    return presenter;
  }
  
  // 创建 Presenter
  public static SameControllerPresenter newPresenter(com.allalor.mvparchitecture.library.viewer.Viewer view) {
    return new SameControllerPresenter(view);
  }
}
