/*
 * Builds UploadApkPresenter instances for injection: the view from activityProvider goes into the
 * constructor, and the repository from repositoryProvider is then assigned through the members
 * injector. Each get() call reads both providers and returns a new presenter.
 */
package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

public final class UploadApkPresenterFactory implements dagger.internal.Factory<UploadApkPresenter> {
  private javax.inject.Provider<com.allalor.mvparchitecture.library.viewer.Viewer> activityProvider;

  private javax.inject.Provider<UploadApkApi> repositoryProvider;

  @Override
  public UploadApkPresenter get() {
    return createPresenter();
  }

  public UploadApkPresenter createPresenter() {
    UploadApkPresenter instance = newInstance(activityProvider.get());
    // Must come after construction; until this call the presenter's repository field is null.
    UploadApkPresenterMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UploadApkPresenter newInstance(com.allalor.mvparchitecture.library.viewer.Viewer activity) {
    return new UploadApkPresenter(activity);
  }
}
