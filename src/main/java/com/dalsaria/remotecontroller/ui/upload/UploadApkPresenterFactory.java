package com.dalsaria.remotecontroller.ui.upload;

import com.dalsaria.remotecontroller.provider.bll.api.UploadApkApi;

/**
 * Builds a presenter from the provided view, then sets its repository. The repository is only
 * present after createPresenter returns, never inside the constructor.
 */
public final class UploadApkPresenterFactory implements b.a.b_2<UploadApkPresenter> {
  private javax.a.a_2<com.allalor.a.a.c.a_2> activityProvider;

  private javax.a.a_2<UploadApkApi> repositoryProvider;

  @Override
  public UploadApkPresenter get() {
    return createPresenter();
  }

  public UploadApkPresenter createPresenter() {
    UploadApkPresenter instance = newInstance(activityProvider.get());
    UploadApkPresenterMembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static UploadApkPresenter newInstance(com.allalor.a.a.c.a_2 activity) {
    return new UploadApkPresenter(activity);
  }
}
